package com.momocv.videoprocessor;

/** Stands for the closed MMCV video processor; with no native engine it holds nothing to free. */
public class VideoProcessor {
    public void Release() {
    }
}
