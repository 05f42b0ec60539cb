/*
 * Reads two fixed feature bits, where bit 1 enables the preview callback and bit 0 enables
 * hardware encoding; the value 0b11 turns both on.
 */
package com.core.glcore.model;

public class FeatureFlags {
    private static int featureFlags = 0b11;

    public static boolean isPreviewCallbackEnabled() {
        return (featureFlags & 0b10) == 0b10;
    }

    public static boolean isHardwareEncodeEnabled() {
        return (featureFlags & 0b01) == 0b01;
    }
}
