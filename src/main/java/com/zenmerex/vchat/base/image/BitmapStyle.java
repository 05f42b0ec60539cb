/*
 * Corner modes read by GlideCornerTransform; ROUND and CORNER take the same path there.
 */
package com.zenmerex.vchat.base.image;

public enum BitmapStyle {
    ROUND,
    CORNER,
    TOP_CORNER,
    BOTTOM_CORNER
}
