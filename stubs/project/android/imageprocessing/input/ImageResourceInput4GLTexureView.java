package project.android.imageprocessing.input;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import project.android.imageprocessing.FastImageGLTextureView;

/** Vendor FastImageProcessing fork: a bitmap as the pipeline's input texture. */
public class ImageResourceInput4GLTexureView extends GLTextureOutputRenderer {
    private final FastImageGLTextureView view;
    private final Bitmap bitmap;
    private int[] bitmapTexture;

    public ImageResourceInput4GLTexureView(FastImageGLTextureView view, Bitmap bitmap) {
        this.view = view;
        this.bitmap = bitmap;
        setRenderSize(bitmap.getWidth(), bitmap.getHeight());
        markAsDirty();
    }

    @Override
    protected void drawFrame() {
        if (bitmapTexture == null) {
            bitmapTexture = new int[1];
            GLES20.glGenTextures(1, bitmapTexture, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, bitmapTexture[0]);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        }
        texture_in = bitmapTexture[0];
        super.drawFrame();
    }

    @Override
    public void destroy() {
        super.destroy();
        if (bitmapTexture != null) {
            GLES20.glDeleteTextures(1, bitmapTexture, 0);
            bitmapTexture = null;
        }
    }
}
