/*
 * Lazily created singleton that owns at most one native BeautyProcessor. computeWarpKeyPoints
 * creates the processor on first use and passes the params and the output object to it. release
 * frees the processor, and the next computation then creates a fresh one.
 */
package com.core.glcore.cv;

import com.momocv.beauty.BeautyProcessor;
import com.momocv.beauty.BeautyWarpInfo;
import com.momocv.beauty.BeautyWarpParams;

import java.util.ArrayList;

/**
 * 美颜形变关键点处理类，采用单实例
 */
public final class BeautyWarpHelper {
    /**
     * Holder class idiom: the JVM builds the instance when getInstance first touches this nested
     * class.
     */
    private static class BeautyWarpHolder {
        private final static BeautyWarpHelper instance = new BeautyWarpHelper();
    }


    private BeautyProcessor processor;
    private BeautyWarpHelper() {
        new ArrayList<>(2);
    }

    public static BeautyWarpHelper getInstance() {
        return BeautyWarpHolder.instance;
    }


    public boolean computeWarpKeyPoints(BeautyWarpParams warpParams, BeautyWarpInfo warpInfo) {
        if (processor == null) {
            processor = new BeautyProcessor();
        }
        // Returns the native result; warpInfo is filled in by the processor.
        return processor.GetWarpKeyPoints(warpParams, warpInfo);
    }


    public void release() {
        if (processor  != null) {
            processor .Release();
            processor  = null;
        }
    }
}
