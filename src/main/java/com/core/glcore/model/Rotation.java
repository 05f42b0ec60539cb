/*
 * Lists the four rotation steps in 90-degree order, so ordinal() times 90 gives the angle in
 * degrees: NORMAL is 0 and ROTATION_270 is 270.
 */
package com.core.glcore.model;

public enum Rotation {
    NORMAL,
    ROTATION_90,
    ROTATION_180,
    ROTATION_270
}
