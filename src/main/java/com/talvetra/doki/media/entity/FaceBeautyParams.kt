/*
 * Carries one set of face-beauty strengths. It extends XCameraWarpLevelParams, reads and writes
 * that class's underscore-suffixed warp fields, and adds its own float amounts for skin, eyes,
 * teeth and lighting. clone, isChanged and reset all cover the same 26 fields, so a copy, a change
 * test and a clear stay in step. recommend_skin_smooth and faceIllumination fall outside that set:
 * they are not copied, not tested and not cleared.
 */
package com.talvetra.doki.media.entity

import com.momocv.beauty.XCameraWarpLevelParams

class FaceBeautyParams : XCameraWarpLevelParams() {
    // 磨皮
    var skin_smooth = 0.4f
    // 祛眼袋
    var eyesAreaAmount = 0f
    // 美白
    var skin_whitening = 0f
    // 牙齿美白
    var teeth_whiten = 0f
    // 祛泪沟
    var eye_lids = 0f
    // 眼睛高度
    var eyeHeight = 0f
    // 祛法令纹
    var nasolabialFoldsAmount = 0f
    // 磨皮推荐值
    var recommend_skin_smooth = 0f
    // 打光
    var faceIllumination = 0f
    // 提亮眼睛
    var eyeSparkle = 0f

    /**
     * Builds a fresh instance and copies only the fields assigned below. Any other field, such as
     * faceIllumination, keeps its fresh default in the copy.
     */
    fun clone(): FaceBeautyParams {
        // Because the copy starts as a new instance, every unlisted field takes its constructor
        // default. For example, recommend_skin_smooth returns as 0f whatever the source held.
        val newInstance = FaceBeautyParams()
        newInstance.skin_smooth = skin_smooth
        newInstance.skin_whitening = skin_whitening
        // The inherited warp fields are copied by name. Any base-class field not named here keeps
        // its default in the copy.
        newInstance.mm_thin_face_ = mm_thin_face_
        newInstance.chin_width_ = chin_width_
        newInstance.chin_length_ = chin_length_
        newInstance.chin_size_ = chin_size_
        newInstance.forehead_ud_ = forehead_ud_
        newInstance.short_face_ = short_face_
        newInstance.face_width_ = face_width_
        newInstance.eye_size_ = eye_size_
        newInstance.eye_tilt_ratio_ = eye_tilt_ratio_
        newInstance.eye_distance_ = eye_distance_
        newInstance.eyesAreaAmount = eyesAreaAmount
        newInstance.eye_lids = eye_lids
        newInstance.eyeHeight = eyeHeight
        newInstance.nasolabialFoldsAmount = nasolabialFoldsAmount
        newInstance.nose_lift_ = nose_lift_
        newInstance.nose_size_ = nose_size_
        newInstance.nose_width_ = nose_width_
        newInstance.nose_ridge_width_ = nose_ridge_width_
        newInstance.nose_tip_size_ = nose_tip_size_
        newInstance.lip_thickness_ = lip_thickness_
        newInstance.lip_size_ = lip_size_
        newInstance.eyeSparkle = eyeSparkle
        newInstance.teeth_whiten = teeth_whiten
        newInstance.brows_thickness_ = brows_thickness_
        return newInstance
    }

    /**
     * Returns true as soon as any of the 26 fields is nonzero. A freshly built instance returns
     * true because skin_smooth starts at 0.4f, while one just passed through reset returns false.
     */
    fun isChanged(): Boolean {
        return skin_smooth != 0f || eyesAreaAmount != 0f ||
                skin_whitening != 0f || teeth_whiten != 0f ||
                eye_lids != 0f || eyeHeight != 0f ||
                nasolabialFoldsAmount != 0f || face_width_ != 0f ||
                chin_size_ != 0f || chin_length_ != 0f ||
                chin_width_ != 0f || eye_size_ != 0f ||
                nose_lift_ != 0f || lip_thickness_ != 0f ||
                lip_size_ != 0f || eye_tilt_ratio_ != 0f ||
                eye_distance_ != 0f || nose_size_ != 0f ||
                nose_width_ != 0f || nose_ridge_width_ != 0f ||
                nose_tip_size_ != 0f || forehead_ud_ != 0f ||
                mm_thin_face_ != 0f || brows_thickness_ != 0f ||
                short_face_ != 0f || eyeSparkle != 0f
    }

    /**
     * Sets each field that isChanged reads to 0f. skin_smooth drops to 0f, not back to its 0.4f
     * starting value.
     */
    fun reset() {
        skin_smooth = 0f
        eyesAreaAmount = 0f
        skin_whitening = 0f
        teeth_whiten = 0f
        eye_lids = 0f
        eyeHeight = 0f
        nasolabialFoldsAmount = 0f
        face_width_ = 0f
        chin_size_ = 0f
        chin_length_ = 0f
        chin_width_ = 0f
        eye_size_ = 0f
        nose_lift_ = 0f
        lip_thickness_ = 0f
        lip_size_ = 0f
        eyeSparkle = 0f
        eye_tilt_ratio_ = 0f
        eye_distance_ = 0f
        nose_size_ = 0f
        nose_width_ = 0f
        nose_ridge_width_ = 0f
        nose_tip_size_ = 0f
        forehead_ud_ = 0f
        mm_thin_face_ = 0f
        brows_thickness_ = 0f
        short_face_ = 0f
    }
}
