package com.momocv.videoprocessor;

import com.momocv.FaceParams;

/** Stands for a parameter or result holder of the closed MMCV face engine (its native library is not here): the fields the app reads and writes. */
public class VideoParams extends FaceParams {
    public boolean beauty_switch_;
    public boolean expression_switch_;
    public boolean eye_classify_switch_;
    public int face_alignment_version_;
    public boolean face_warp_gradual_switch_;
    public boolean skin_switch_;
    public float warp_level1_;
    public float warp_level2_;
    public int warp_type_;
}
