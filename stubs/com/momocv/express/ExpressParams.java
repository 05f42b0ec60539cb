package com.momocv.express;

import com.momocv.BaseParams;

/** Stands for a parameter or result holder of the closed MMCV face engine (its native library is not here): the fields the app reads and writes. */
public class ExpressParams extends BaseParams {
    public float[][] orig_face_rect_;
    public float[][] origin_landmarks96_;
}
