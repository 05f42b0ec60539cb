package com.momocv.beauty;

/** Stands for a parameter or result holder of the closed MMCV face engine (its native library is not here): the fields the app reads and writes. */
public class BeautyWarpParams {
    public int image_width_;
    public int image_height_;
    public boolean is_stable_;
    public boolean multifaces_switch_;
    public boolean fliped_show_;
    public int warp_type_;
    public int restore_degree_;
    public int rotate_degree_;
    public boolean face_warp_gradual_switch_;
    public XCameraWarpLevelParams[] warp_level_group_;
    public float[][] landmarks104_;
    public float[][] euler_angle_;
}
