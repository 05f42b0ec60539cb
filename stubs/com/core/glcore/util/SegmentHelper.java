package com.core.glcore.util;

/** Stands for the closed camera SDK's SegmentHelper, which frees its native model; none is loaded here. */
public class SegmentHelper {
    public static void release() {
    }
}
