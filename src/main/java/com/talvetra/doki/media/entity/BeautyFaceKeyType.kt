/*
 * Holds the string keys for the beauty adjustments. Most keys are dotted and start with
 * faceAdjustments. or teethWhitenSettings., and the rest are flat names for the skin, colour and
 * eye-area amounts. Each entry is a val with a fixed initializer, so every read returns the same
 * string.
 */
package com.talvetra.doki.media.entity

object BeautyFaceKeyType {
    val BEAUTY_FACE_TYPE_DERMABRASION_KEY = "overallSkinSmoothingAmount"          //磨皮

    val BEAUTY_FACE_TYPE_WHITENING_KEY = "colorEnhancementAmount"                 //美白

    /**
     * The string here is faceAdjustments.thinFace, and FACE_LIFT below holds
     * faceAdjustments.faceWidth. Code that pairs keys with sliders should go by these values, not
     * by the constant names.
     */
    val BEAUTY_FACE_TYPE_MANDIBLE_KEY = "faceAdjustments.thinFace"                //下颌

    val BEAUTY_FACE_TYPE_FACE_CUT_KEY = "faceAdjustments.jawShape"                //修面

    val BEAUTY_FACE_TYPE_CHIN_KEY = "faceAdjustments.chinLength"                  //下巴

    val BEAUTY_FACE_TYPE_FOREHEAD_KEY = "faceAdjustments.forehead"                //额头

    val BEAUTY_FACE_TYPE_SHORTEN_FACE_KEY = "faceAdjustments.shortenFace"         //短脸

    val BEAUTY_FACE_TYPE_FACE_LIFT_KEY = "faceAdjustments.faceWidth"              //瘦脸

    val BEAUTY_FACE_TYPE_BIG_EYES_KEY = "faceAdjustments.eyeSize"                 //大眼

    val BEAUTY_FACE_TYPE_EYE_ANGLE_KEY = "faceAdjustments.eyeTilt"                //眼角

    val BEAUTY_FACE_TYPE_EYE_DISTANCE_KEY = "faceAdjustments.eyeDistance"         //眼距

    val BEAUTY_FACE_TYPE_EYE_LIDS_KEY = "plumpLowerEyelidsAmount"                 //去下眼睑

    val BEAUTY_FACE_TYPE_EYE_BAG_KEY = "eyesAreaAmount"                           //去眼袋

    val BEAUTY_FACE_TYPE_NOSE_HEIGHT_KEY = "faceAdjustments.noseLift"             //鼻子高度

    val BEAUTY_FACE_TYPE_NOSE_SIZE_KEY = "faceAdjustments.noseSize"               //鼻子大小

    val BEAUTY_FACE_TYPE_NOSE_WIDTH_KEY = "faceAdjustments.noseWidth"             //鼻子宽度

    val BEAUTY_FACE_TYPE_NOSE_BRIDGE_KEY = "faceAdjustments.noseRidgeWidth"       //鼻梁

    val BEAUTY_FACE_TYPE_NOSE_POINT_KEY = "faceAdjustments.noseTipSize"           //鼻尖

    val BEAUTY_FACE_TYPE_LIP_THICKNESS_KEY = "faceAdjustments.lipThickness"       //嘴唇厚度

    val BEAUTY_FACE_TYPE_LIP_SIZE_KEY = "faceAdjustments.mouthSize"               //嘴唇大小

    /**
     * This is the only key under teethWhitenSettings. Every other dotted key sits under
     * faceAdjustments.
     */
    val BEAUTY_FACE_TYPE_TOOTH_KEY = "teethWhitenSettings.amount"                 //牙齿

}
