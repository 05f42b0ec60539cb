/*
 * Masks an incoming frame with a bitmap, using two inputs: the upstream frame in slot 0 and the
 * bitmap, uploaded as a texture, in slot 1. On each frame it re-registers the slots if the source
 * changed. It uploads the bitmap when no texture exists yet or when the bitmap is marked dirty,
 * then feeds both textures to the base multi-input filter. The shader keeps the frame wherever the
 * bitmap has any alpha and outputs the bitmap's transparent pixel everywhere else.
 */
package app.beauty.render;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import project.android.imageprocessing.filter.MultiInputFilter;
import project.android.imageprocessing.helper.ImageHelper;
import project.android.imageprocessing.input.GLTextureOutputRenderer;

public final class CanvasOverlayFilter extends MultiInputFilter {
    /**
     * Written by PixelateBlendGroupFilter under this filter's lock; setting bitmapDirty makes the
     * next frame upload it again.
     */
    Bitmap canvasBitmap;
    boolean bitmapDirty;
    /**
     * GL texture name of the uploaded bitmap; 0 means nothing is uploaded.
     */
    private int canvasTexture;

    public CanvasOverlayFilter() {
        super(2);
    }

    @Override
    public final void destroy() {
        super.destroy();
        if (canvasTexture != 0) {
            GLES20.glDeleteTextures(1, new int[]{canvasTexture}, 0);
            canvasTexture = 0;
        }
        if (canvasBitmap != null && !canvasBitmap.isRecycled()) {
            canvasBitmap.recycle();
            canvasBitmap = null;
        }
    }

    @Override
    public final void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
        // Slot 1 is registered with this filter as its source because the bitmap texture is
        // submitted under this filter's identity.
        if (filterLocations.size() < 2 || !source.equals(filterLocations.get(0))) {
            clearRegisteredFilterLocations();
            registerFilterLocation(source, 0);
            registerFilterLocation(this, 1);
        }
        if(canvasTexture == 0 || bitmapDirty) {
            if (canvasTexture != 0) {
                GLES20.glDeleteTextures(1, new int[]{canvasTexture}, 0);
                canvasTexture = 0;
            }
            canvasTexture = ImageHelper.bitmapToTexture(canvasBitmap);
            bitmapDirty = false;
        }
        // The canvas texture is submitted before the frame texture.
        super.newTextureReady(canvasTexture, this, newData);
        super.newTextureReady(texture, source, newData);
    }




    @Override
    protected final String getFragmentShader() {
        return " precision lowp float;\n"
                + "uniform sampler2D inputImageTexture0;\n"
                + "uniform sampler2D inputImageTexture1;\n"
                + "varying vec2 textureCoordinate;\n"
                + " \n"
                + " void main() {\n"
                + "  vec2 textCood = textureCoordinate;"
                + "  vec2 textCanvas = vec2(textCood.x,1.0 - textCood.y);    "
                + " vec4 originalImage = texture2D(inputImageTexture0, textCood);\n"
                + "     vec4 canvasImage = texture2D(inputImageTexture1,textCanvas);\n"
                + "     \n"
                + "     if (canvasImage.a > 0.0) {\n"
                + "         gl_FragColor = originalImage;\n"
                + "     } else {\n"
                + "         gl_FragColor = canvasImage;\n"
                + "     }\n"
                + " }\n";
    }

    @Override
    public final void releaseFrameBuffer() {
        super.releaseFrameBuffer();
        // Deleting the texture leaves canvasTexture at 0, so the next frame uploads the bitmap
        // again.
        if(canvasTexture != 0){
            GLES20.glDeleteTextures(1, new int[]{canvasTexture}, 0);
            canvasTexture = 0;
        }
    }

}
