package com.dorviria.mcamera.mask;

/** Stands for the closed beauty SDK's face-shape levels. */
public class BeautyFace {
    public float bigEyeValue;
    public float thinFaceValue;

    public float getBigEyeValue() { return bigEyeValue; }

    public float getThinFaceValue() { return thinFaceValue; }
}
