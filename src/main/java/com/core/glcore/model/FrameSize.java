/*
 * Immutable width and height pair with value equality and a "WxH" string form.
 */
package com.core.glcore.model;

public final class FrameSize {
    private final int width;
    private final int height;

    public FrameSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        if (this == o) return true;
        if (!(o instanceof FrameSize)) return false;
        FrameSize other = (FrameSize) o;
        return width == other.width && height == other.height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }

    @Override
    public int hashCode() {
        // Rotates width by 16 bits and XORs in height: 640x480 gives (640<<16) ^ 480 = 41943040 ^
        // 480 = 41943520, so equal sizes always hash the same, as equals requires.
        return height ^ ((width << 16) | (width >>> 16));
    }
}
