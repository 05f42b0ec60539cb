/*
 * Crops the incoming texture so it fills a fixed target size without stretching. newTextureReady
 * records the source size, fixes the output at the target size (swapped for odd rotations) and
 * draws. handleSizeChange turns the source and target aspect ratios into a crop fraction. It then
 * pulls the current rotation's texture coordinates in by that fraction on one axis.
 * passShaderValues binds those cropped coordinates in place of the base ones.
 */
package app.beauty.render;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.input.GLTextureOutputRenderer;

/**
 * Crop & resize the input video to the correct aspect ratio.
 * 等比缩放
 */
public final class AspectFitFilter extends BasicFilter {
    /**
     * Size of the latest source frame, set on every frame before drawing; handleSizeChange
     * compares its ratio with the target's to choose the crop axis.
     */
    private float sourceWidth;
    private float sourceHeight;

    /**
     * Fraction trimmed from each side of the cropped axis; 0 means nothing is cut.
     */
    private float cropRatio;
    /**
     * Cropped texture coordinates; null until the first size change, and until then
     * passShaderValues falls back to the base class.
     */
    private FloatBuffer cropVertices = null;

    private final float targetWidth;
    private final float targetHeight;



    public AspectFitFilter(float widthPx, float heightPx) {
        targetWidth = widthPx;
        targetHeight = heightPx;
    }

    @Override
    protected final void handleSizeChange() {
        float[] vertices = new float[8];
        textureVertices[curRotation].position(0);
        textureVertices[curRotation].get(vertices);
        float targetRatio = targetWidth * 1.0f / targetHeight;
        boolean bigRatio = sourceWidth * 1.0f / sourceHeight > targetRatio ? true : false;
        if (bigRatio) {
            // Source wider than the target, so both sides are trimmed horizontally. Example: a
            // 1280x720 source and a 720x1280 target give ratio 0.5625 and (1280 -
            // 720*0.5625)/2/1280 = 875/2560 ≈ 0.342, so x runs from 0.342 to 0.658, a 405-pixel
            // window.
            cropRatio = (sourceWidth - sourceHeight * targetRatio) / 2f / sourceWidth;
        } else {
            // Otherwise the fraction comes from this filter's own output width and height together
            // with the source ratio, and it is applied to y.
            cropRatio = (getWidth() - getHeight() * (sourceWidth / sourceHeight)) / 2f / getWidth();
        }

        float xCropPercent = 0; // cropping percent in x
        float yCropPercent = 0; // cropping percent in y

        if (bigRatio) {
            xCropPercent = cropRatio;
        } else {
            yCropPercent = cropRatio;
        }


        // Direct, native-order memory for 8 floats of 4 bytes, the form glVertexAttribPointer
        // reads client arrays from.
        cropVertices = ByteBuffer
                .allocateDirect(vertices.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        // Odd rotations turn the coordinate table a quarter turn, so the x crop falls on the
        // second component and the y crop on the first.
        if (curRotation % 2 == 0) {
            for (int i = 0; i < 4; i++) {
                // Values below 0.5 move up and the rest move down by the same fraction, pulling
                // all four corners in symmetrically about the centre.
                vertices[i * 2] = vertices[i * 2] < 0.5 ? vertices[i * 2] + xCropPercent : vertices[i * 2] - xCropPercent;
                vertices[i * 2 + 1] = vertices[i * 2 + 1] < 0.5 ? vertices[i * 2 + 1] + yCropPercent : vertices[i * 2 + 1] - yCropPercent;
            }
        } else {
            for (int i = 0; i < 4; i++) {
                vertices[i * 2] = vertices[i * 2] < 0.5 ? vertices[i * 2] + yCropPercent : vertices[i * 2] - yCropPercent;
                vertices[i * 2 + 1] = vertices[i * 2 + 1] < 0.5 ? vertices[i * 2 + 1] + xCropPercent : vertices[i * 2 + 1] - xCropPercent;
            }
        }

        cropVertices.position(0);
        cropVertices.put(vertices);
        cropVertices.position(0);
        super.handleSizeChange();
    }

    @Override
    public final void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
        // Recorded first, because the crop computation reads these values.
        sourceWidth = source.getWidth();
        sourceHeight = source.getHeight();

        if (newData) {
            markAsDirty();
        }
        texture_in = texture;

        setWidth((int) targetWidth);
        setHeight((int) targetHeight);
        int w, h;
        if (curRotation % 2 == 1) {
            w = source.getHeight();
            h = source.getWidth();
            // For odd rotations the target width and height are swapped.
            setWidth((int) targetHeight);
            setHeight((int) targetWidth);
        } else {
            w = source.getWidth();
            h = source.getHeight();
        }

        onDrawFrame();
        // The source's render buffer is released only after this filter has drawn from its
        // texture.
        source.unlockRenderBuffer();

    }

    @Override
    protected final void passShaderValues() {
        if (cropVertices != null) {
            renderVertices.position(0);
            // Positions come from the base renderVertices; the stride 2*4 is two 4-byte floats per
            // vertex.
            GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 2 * 4, renderVertices);
            GLES20.glEnableVertexAttribArray(positionHandle);

            cropVertices.position(0);
            // Texture coordinates come from the cropped table instead of the rotation table, which
            // is what applies the crop.
            GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 2 * 4, cropVertices);
            GLES20.glEnableVertexAttribArray(texCoordHandle);

            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture_in);
            GLES20.glUniform1i(textureHandle, 0);
        } else {
            super.passShaderValues();
        }

    }


}
