package com.momocv;

/** Stands for a parameter or result holder of the closed MMCV face engine (its native library is not here): the fields the app reads and writes. */
public class FaceParams extends BaseParams {
    public boolean asynchronous_face_detect_;
    public double fov_;
    public double zFar_;
    public double zNear_;
    public int pose_estimation_type_;
}
