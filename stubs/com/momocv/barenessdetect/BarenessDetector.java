package com.momocv.barenessdetect;

import android.graphics.Bitmap;

/**
 * Stands for the closed MMCV bareness (nudity) model. The model and its native library are not
 * here, so no image is scored as bare.
 */
public class BarenessDetector {
    public float score(Bitmap bitmap) {
        return 0f;
    }
}
