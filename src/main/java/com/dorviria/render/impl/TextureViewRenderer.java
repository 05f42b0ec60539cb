/*
 * Adapts TextureView surface callbacks to a GLThread. The thread is built lazily from the stored
 * renderer, render listener and surface. When the surface is destroyed, the thread is torn down
 * and the field is nulled, so the next surface gets a fresh thread. setRenderListener only takes
 * effect if it is called before the thread is built, while setRenderer is also pushed to a running
 * thread. The size for the first resize comes from the weakly held view.
 */
package com.dorviria.render.impl;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.dorviria.gl.GLThread;
import com.dorviria.render2.SurfaceRenderer;
import com.dorviria.widget.GLTextureView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TextureViewRenderer implements SurfaceRenderer {

  private GLTextureView.IGLRender renderer;
  /**
   * Held weakly so this object does not keep the view alive; once the view is collected, getView
   * yields null and the first resize is skipped.
   */
  private WeakReference<GLTextureView> viewRef;
  private List<Runnable> pendingTasks = new ArrayList<>();
  private GLThread glThread;
  private GLThread.RenderListener renderListener;

  public TextureViewRenderer(GLTextureView view) {
    super();
    this.viewRef = new WeakReference<>(view);
  }

  /**
   * Does nothing without a thread; otherwise it reports a surface, passes the new size and
   * requests a frame so the resized viewport is drawn right away.
   */
  private void resizeViewport(int width, int height) {
    if (glThread != null) {
      glThread.surfaceCreated();
      glThread.onWindowResize(width, height);
      glThread.requestRender();
    }
  }

  @Override public void setRenderer(GLTextureView.IGLRender renderer) {
    this.renderer = renderer;
    if (glThread != null) {
      glThread.setRenderer(renderer);
    }
  }

  @Override public void onPause() {
    if (glThread != null) {
      glThread.onPause();
    }
  }

  @Override public void setRenderListener(GLThread.RenderListener renderListener) {
    this.renderListener = renderListener;
  }

  // Creates and starts the GL thread on first use, then replays the pending tasks on it.
  public GLThread ensureGlThread(SurfaceTexture surface) {
    if (glThread != null) {
      return glThread;
    }
    GLThread.Builder builder = new GLThread.Builder();
    // getRenderMode is package-private and overridable, so a subclass in this package can change
    // the mode handed to the builder.
    builder.setRenderMode(getRenderMode());
    builder.setSurface(surface);
    builder.setRenderer(renderer);
    builder.setRenderListener(renderListener);
    builder.setPreserveContext(true);
    builder.setConfigChooser(new GLThread.ConfigChooser(true, 2));
    glThread = builder.build();
    glThread.start();
    // The callback's width and height are not passed in here, so the view's own size is used for
    // the first resize instead.
    TextureView view = getView();
    if (view != null) {
      resizeViewport(view.getWidth(), view.getHeight());
    }
    for (Runnable task : pendingTasks) {
      glThread.queueEvent(task);
    }
    return glThread;
  }

  /**
   * Releases a thread that is still held when this object is collected without a destroy or detach
   * callback having cleared it.
   */
  @Override protected void finalize() throws Throwable {
    super.finalize();
    if (glThread != null) {
      glThread.release();
    }
  }

  GLTextureView getView() {
    if (viewRef == null) {
      return null;
    } else {
      return viewRef.get();
    }
  }

  @Override public void onDetachedFromWindow() {
    if (glThread != null) {
      glThread.release();
    }
  }

  @Override
  public void onSurfaceTextureAvailable(SurfaceTexture surface, final int width, final int height) {
    // A later surface reuses the existing thread: the thread is given the new texture and resized
    // to the callback's size.
    if (glThread == null) {
      ensureGlThread(surface);
    } else {
      glThread.setSurfaceTexture(surface);
      resizeViewport(width, height);
    }
  }

  @Override public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
    // Nulling the field makes the next available or size-changed callback build a new thread;
    // returning true tells TextureView to release the SurfaceTexture itself.
    if (glThread != null) {
      glThread.surfaceDestroyed();
      glThread.release();
      glThread = null;
    }
    return true;
  }

  @Override public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    // A size change that arrives before any available callback builds the thread here, so the
    // resize never lands on a null thread.
    GLThread glThread = ensureGlThread(surface);
    glThread.onWindowResize(width, height);
    glThread.requestRender();
  }

  @Override public void onResume() {

  }

  int getRenderMode() {
    return 0;
  }

  @Override public void onSurfaceTextureUpdated(SurfaceTexture surface) {

  }
}
