package com.momocv.beauty;

/** Stands for a parameter or result holder of the closed MMCV face engine (its native library is not here): the fields the app reads and writes. */
public class BodyWarpInfo {
    public float[] src_warp_points_;
    public float[] dst_warp_points_;
}
