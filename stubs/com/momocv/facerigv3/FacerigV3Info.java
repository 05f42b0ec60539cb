package com.momocv.facerigv3;

/** Stands for a parameter or result holder of the closed MMCV face engine (its native library is not here): the fields the app reads and writes. */
public class FacerigV3Info {
    public float[] facerigV3_scores_;
}
