package com.talvetra.doki.media.entity

/**
 * 美型ID
 */
object BeautyFaceID {
    /**
     * 空
     */
    val NONE: String = ""

    /**
     * 磨皮
     */
    val SKIN: String = "skin"

    /**
     * 美白
     */
    val SKIN_COLOR: String = "skin_color"

    /**
     * 祛法令纹
     */
    val NASOLABIAL_FOLDS: String = "nasolabial_folds"

    /**
     * 瘦脸
     */
    val THIN_FACE: String = "thin_face"

    /**
     * 下颌
     */
    val JAW_SHAPE: String = "jaw_shape"

    /**
     * 脸颊大小
     */
    val FACE_WIDTH: String = "face_width"

    /**
     * 下巴调整
     */
    val CHIN_LENGTH: String = "chin_length"

    /**
     * 额头调整
     */
    val FOREHEAD: String = "forehead"

    /**
     * 短脸
     */
    val SHORTEN_FACE: String = "shorten_face"

    /**
     * 提亮眼睛
     */
    val EYE_SPARKLE: String = "eye_sparkle"

    /**
     * 大眼
     */
    val BIG_EYE: String = "big_eye"

    /**
     * 眼睛高低
     */
    val EYE_HEIGHT: String = "eye_height"

    /**
     * 眼睛角度
     */
    val EYE_TILT: String = "eye_tilt"

    /**
     * 眼睛间距
     */
    val EYE_DISTANCE: String = "eye_distance"

    /**
     * 祛眼周
     */
    val SKIN_SMOOTHING_EYES: String = "skin_smoothing_eyes"

    /**
     * 祛下眼睑
     */
    val SKIN_SMOOTHING_EYES_LIDS: String = "skin_smoothing_eyes_lids"

    /**
     * 鼻梁高度
     */
    val NOSE_LIFT: String = "nose_lift"

    /**
     * 鼻子大小
     */
    val NOSE_SIZE: String = "nose_size"

    /**
     * 鼻子宽度
     */
    val NOSE_WIDTH: String = "nose_width"

    /**
     * 鼻梁宽度
     */
    val NOSE_RIDGE_WIDTH: String = "nose_ridge_width"

    /**
     * 鼻头大小
     */
    val NOSE_TIP_SIZE: String = "nose_tip_size"

    /**
     * 嘴唇厚度
     */
    val LIP_THICKNESS: String = "lip_thickness"

    /**
     * 嘴型大小
     */
    val MOUTH_SIZE: String = "mouth_size"

    /**
     * 牙齿美白
     */
    val TEETH_WHITEN: String = "teeth_whiten"

    /**
     * 功能-打光
     */
    val FACE_ILLUMINATION: String = "face_illumination"
}
