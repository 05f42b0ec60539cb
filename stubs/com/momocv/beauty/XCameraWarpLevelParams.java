package com.momocv.beauty;

/** Stands for a parameter or result holder of the closed MMCV face engine (its native library is not here): the fields the app reads and writes. */
public class XCameraWarpLevelParams implements Cloneable {
    public float eye_size_;

    @Override
    public XCameraWarpLevelParams clone() {
        try {
            return (XCameraWarpLevelParams) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
