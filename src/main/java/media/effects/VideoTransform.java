/*
 * Holds placement values in public fields that the setters only assign, so a caller may set them
 * either way. A new transform has scale 1 and zero offsets, which leaves the picture unscaled and
 * centred.
 */
package media.effects;

import com.core.glcore.model.FrameSize;

/**
 * How a processed video is placed in its output: the output size, a scale, and the offset of the
 * picture's centre as fractions of the picture's size (as CropVideoLayout.getOffset gives them).
 */
public class VideoTransform {
    public final FrameSize size;
    public float scale = 1f;
    public float offsetX;
    public float offsetY;

    public VideoTransform(FrameSize size) {
        this.size = size;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setOffset(float offsetX, float offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
}
