/*
 * An immutable pair of cell counts; SpannedGridLayoutManager clamps width to 1..spans and height
 * to at least 1.
 */
package com.zenmerex.vchat.feed.widget;

/**
 * How many grid cells an item of SpannedGridLayoutManager takes across and along.
 */
public class SpanSize {
    public final int width;
    public final int height;

    public SpanSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
