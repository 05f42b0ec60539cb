package com.momocv.bodylandmark;

import com.momocv.BaseParams;

/** Stands for a parameter or result holder of the closed MMCV face engine (its native library is not here): the fields the app reads and writes. */
public class BodyLandmarkParams extends BaseParams {
    public boolean use_tracking_;
}
