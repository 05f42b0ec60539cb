package com.core.glcore.util;

/** Stands for the closed camera SDK's BodyLandHelper, which frees its native model; none is loaded here. */
public class BodyLandHelper {
    public static void release() {
    }
}
