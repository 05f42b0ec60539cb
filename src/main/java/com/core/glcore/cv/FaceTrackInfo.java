/*
 * Per-face view that joins a SingleFaceInfo (rect, landmarks, pose matrices, tracking id) with a
 * FaceAttribute (expression, eye-closure probabilities, skin threshold, warped landmarks).
 * FaceTrackResult.loadFaces builds one of these per face. It sets the attribute only when the
 * frame carries attributes. Every getter reads the field straight from the held objects, so
 * callers get the same arrays the VideoInfo holds. The attribute getters and setWarpedLandmarks104
 * need setFaceAttribute to have been called first.
 */
package com.core.glcore.cv;

import com.momocv.SingleFaceInfo;
import com.momocv.videoprocessor.FaceAttribute;

public class FaceTrackInfo {
    private SingleFaceInfo faceInfo;
    private FaceAttribute faceAttribute;

    public float[] getCameraMatrix() {
        return faceInfo.camera_matrix_;
    }

    public float[] getEulerAngles() {
        return faceInfo.euler_angles_;
    }

    public int getExpression() {
        return faceAttribute.expression_;
    }

    public float[] getFaceRect() {
        return faceInfo.face_rect_;
    }

    public float getFaceRotateDegree2d() {
        return faceInfo.face_rotate_degree_2d_;
    }

    public float[] getLandmarks104() {
        // After loadFaces runs with warping selected, this holds the warped points, because
        // loadFaces writes them over landmarks_104_.
        return faceInfo.landmarks_104_;
    }

    public float[] getLandmarks68() {
        return faceInfo.landmarks_68_;
    }

    public float[] getLandmarks96() {
        return faceInfo.landmarks_96_;
    }

    public float getLeftEyeCloseProb() {
        return faceAttribute.left_eye_close_prob_;
    }

    public float[] getModelviewMatrix() {
        return faceInfo.modelview_matrix_;
    }

    public float[] getOrigFaceRect() {
        return faceInfo.orig_face_rect_;
    }

    public float[] getOrigLandmarks104() {
        // loadFaces copies landmarks_104_ into this field just before any warped points replace
        // it.
        return faceInfo.orig_landmarks_104_;
    }

    public float[] getProjectionMatrix() {
        // Returns the OpenGL projection matrix field. FaceTrackResult also collects this same
        // array per face in projectionMatrices.
        return faceInfo.projection_matrix_opengl_;
    }

    public float getRightEyeCloseProb() {
        return faceAttribute.right_eye_close_prob_;
    }

    public float[] getRotationMatrix() {
        return faceInfo.rotation_matrix_;
    }

    public float[] getRotationVector() {
        return faceInfo.rotation_vector_;
    }

    public int[] getSkinThreshold() {
        return faceAttribute.skin_threshold_;
    }

    public int getTrackingId() {
        return faceInfo.tracking_id_;
    }

    public float[] getTranslationVector() {
        return faceInfo.translation_vector_;
    }

    public float[] getWarpedLandmarks104() {
        return faceAttribute.warped_landmarks104_;
    }

    public float[] getWarpedLandmarks68() {
        return faceAttribute.warped_landmarks68_;
    }

    public float[] getWarpedLandmarks96() {
        return faceAttribute.warped_landmarks96_;
    }

    public void setFaceAttribute(FaceAttribute faceAttribute) {
        this.faceAttribute = faceAttribute;
    }

    public void setFaceInfo(SingleFaceInfo faceInfo) {
        this.faceInfo = faceInfo;
    }

    public void setWarpedLandmarks104(float[] warpedLandmarks104) {
        // Writes into the attribute object, which is shared with the VideoInfo's faces_attributes_
        // entry.
        this.faceAttribute.warped_landmarks104_ = warpedLandmarks104;
    }
}
