/*
 * Contract for a controller that drives an XERenderView. It binds and configures the view,
 * prepares it with a callback, and forwards resume and pause. It also exposes the engine, loads
 * scenes, switches touch handling and pauses or resumes rendering. Frame capture requests go
 * through it as well.
 */
package com.dorviria.xeview;

import com.dorviria.xeengine.XE3DEngine;

public interface IXERenderViewController {

    interface OnBeforeEngineEndListener {
        void onBeforeEngineEnd();
    }

    void bindView(XERenderView renderView);


    void config(XEViewConfig config);

    void prepare(XERenderViewController.OnPreparedCallback callback);


    void onResume();

    void onPause();


    void onBeforeEngineEnd(OnBeforeEngineEndListener callback);

    XE3DEngine getEngine();

    void loadScene(String absoluteScenePath);

    String getSceneId();

    void enableTouchMode(boolean enable);

    void pauseRender();

    void resumeRender();

    /**
     * 截取一张图片保存到文件，截图完成后回调 callback
     *
     * @param absolutePath
     * @param callback
     */
    void captureFrame(String absolutePath, XERenderView.OnFrameCapturedCallback callback);

}
