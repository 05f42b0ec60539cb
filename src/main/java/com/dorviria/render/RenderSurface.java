/*
 * Contract between a render view controller and its engine-backed surface: lifecycle callbacks for
 * the surface, per-frame drawing of the whole scene or one animatable object, and switches for
 * render mode and engine ticking.
 */
package com.dorviria.render;

import android.content.Context;

import com.dorviria.xeview.IXERenderViewController;

public interface RenderSurface {

    void setLibraryPath(Context context, String libraryPath);

    void onSurfacePrepared();

    void onSurfaceChanged(int rotation,int gravity,int width,int height);

    void onDestroyed();

    void setBeforeEngineEndListener(IXERenderViewController.OnBeforeEngineEndListener beforeEngineEndListener);

    void setRenderMode(boolean renderMode);

    void setTickEnabled(boolean tickEnable);

    void onDrawFrame();

    /**
     * 渲染帧
     */
    void renderFrame(String animatableObjectId);
}
