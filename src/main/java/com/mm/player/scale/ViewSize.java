/*
 * Holds a mutable integer width and height, used for view and video sizes.
 */
package com.mm.player.scale;

public final class ViewSize {
    public int width;
    public int height;

    public ViewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

}
