package com.momocv.videoprocessor;

/** Stands for a parameter or result holder of the closed MMCV face engine (its native library is not here): the fields the app reads and writes. */
public class FaceAttribute {
    public int expression_;
    public float left_eye_close_prob_;
    public float right_eye_close_prob_;
    public int[] skin_threshold_;
    public float[] warped_landmarks68_;
    public float[] warped_landmarks96_;
    public float[] warped_landmarks104_;
}
