/*
 * A GL texture view that notifies a TextureListener when its surface appears and when it goes
 * away, so a recorder can attach to the surface the renderer draws into. When the surface becomes
 * available, it clears color and depth to white with zero alpha and calls the listener before the
 * base class sets up. When the surface is destroyed, the listener runs first and the base class's
 * return value is passed on.
 */
package com.dorviria.renderrecorder.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import com.dorviria.renderrecorder.core.listener.TextureListener;
import com.dorviria.xeview.GLTextureView;

public class OriginGLTextureView extends GLTextureView {

    private TextureListener recordListener;

    public OriginGLTextureView(Context context) {
        super(context);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        GLES20.glClearColor(1.0f, 1.0f, 1.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        if (recordListener != null) {
            recordListener.onOriginTextureAvailable(surface, width, height);
        }
        super.onSurfaceTextureAvailable(surface, width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (recordListener != null) {
            recordListener.onOriginTextureDestroyed(surface);
        }
        return super.onSurfaceTextureDestroyed(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        super.onSurfaceTextureSizeChanged(surface, width, height);
    }

    public void setRecordTextureListener(TextureListener listener) {
        this.recordListener = listener;
    }
}
