/*
 * Holds the string type tags that name makeup effect kinds, plus one landmark type value.
 */
package com.talvetra.doki.media.entity

object MetaDataConstants {
    val TYPE_PUPIL = "Pupil"
    val TYPE_PUPIL_BLEND = "PupilBlend"
    val TYPE_BLEND = "Blend"
    val TYPE_LIP_STICK = "LipStick"
    val TYPE_DEFAULT_FACE_BLUSH = "DefaultFaceBlush"
    //眼影
    val TYPE_EYES_AREA_BLEND = "EyesAreaBlend"
    //高光阴影
    val TYPE_FACE_HIGH_LIGHT_SHADOW = "FaceHighlightShadow"

    val LANDMARK_TYPE_FACE = "makeup"


}
