package com.momocv;

/** Stands for a parameter or result holder of the closed MMCV face engine (its native library is not here): the fields the app reads and writes. */
public class SingleFaceInfo {
    public float[] camera_matrix_;
    public float[] euler_angles_;
    public float[] face_rect_;
    public float face_rotate_degree_2d_;
    public float[] landmarks_68_;
    public float[] landmarks_96_;
    public float[] landmarks_104_;
    public float[] landmarks_137_;
    public float[] modelview_matrix_;
    public float[] orig_face_rect_;
    public float[] orig_landmarks_96_;
    public float[] orig_landmarks_104_;
    public float[] projection_matrix_opengl_;
    public float[] rotation_matrix_;
    public float[] rotation_vector_;
    public float[] translation_vector_;
    public int tracking_id_;
    public int features_quality_;
    public byte[] features_;
}
