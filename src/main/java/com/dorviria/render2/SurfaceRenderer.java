/*
 * Defines the contract for receiving a TextureView's four surface callbacks together with pause,
 * resume and detach events, and for setting the GLTextureView.IGLRender and
 * GLThread.RenderListener that draw into it.
 */
package com.dorviria.render2;

import android.graphics.SurfaceTexture;

import com.dorviria.gl.GLThread;
import com.dorviria.widget.GLTextureView;

public interface SurfaceRenderer {

  void setRenderer(GLTextureView.IGLRender renderer);

  void onPause();

  void setRenderListener(GLThread.RenderListener renderListener);

  void onResume();

  void onDetachedFromWindow();

  void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height);

  boolean onSurfaceTextureDestroyed(SurfaceTexture surface);

  void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height);

  void onSurfaceTextureUpdated(SurfaceTexture surface);
}
