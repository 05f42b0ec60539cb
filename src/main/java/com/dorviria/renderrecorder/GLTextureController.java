/*
 * Wraps a RecordTextureView and an XE3DEngine for preview, recording and image capture. Calls are
 * expected in order: config() sets the output path, size and denoise flag and installs the render
 * callback, then prepare() initializes the view. The callback starts the engine once the surface
 * size is known, then notifies the prepared listener. loadScene swaps in a new scene id and
 * replays the last buffered location, while onDrawFrame sleeps so frames are spaced about
 * 1000/bitrate ms apart.
 */
package com.dorviria.renderrecorder;

import android.text.TextUtils;

import com.dorviria.renderrecorder.callback.MessageCallback;
import com.dorviria.renderrecorder.media.callback.MessageListener;
import com.dorviria.renderrecorder.widget.RecordTextureView;
import com.dorviria.test.Logger;
import com.dorviria.xeengine.XE3DEngine;
import com.dorviria.xeview.GLTextureView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLTextureController {
    private RecordTextureView.RecordParams config;
    private RecordTextureView textureView;
    private GLTextureView.Renderer renderer;
    private OnPreparedListener preparedListener;
    private XE3DEngine engine;
    private String scenePath;
    private String sceneId;
    private boolean sceneReady;
    /**
     * Holds only the most recent position sent before a scene is ready; it is never cleared, so
     * each later reload applies it again.
     */
    private float[] pendingLocation;

    public GLTextureController(RecordTextureView textureView) {
        this.textureView = textureView;
        this.engine = new XE3DEngine(textureView.getContext(), "RecorderTextureViewEngine");
    }

    public void config(RecordTextureView.RecordParams config) {
        if (config == null) {
            // Fails fast, because every later step reads fields of the config.
            throw new IllegalArgumentException("config should not be null");
        }

        this.config = config;
        textureView.setOutputPath(getOutputPath());
        // Output is always set to non-landscape here.
        textureView.setLand(false);
        textureView.setOutputSize(this.config.size);
        this.renderer = new RecordRenderCallback();
        textureView.setGLRender(renderer);
        textureView.setNeedDenoise(config.enabled);
    }

    public void prepare() {
        if (config == null) {
            // config() must have run before the view is initialized.
            throw new IllegalArgumentException("you should call the method config first");
        }

        textureView.initView();
    }


    private String getOutputPath() {
        String outputPath = null;
        if (config != null) {
            outputPath = config.fileName;
        }
        return outputPath;
    }

    public void setPreparedListener(OnPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    public void startPreview() {
        if (textureView != null) {
            textureView.startPreview();
        }
    }

    public void stopPreview() {
        if (textureView != null) {
            textureView.stopPreview();
        }
    }

    public void startRecord() {
        // Ignored while a recording is running, so repeated calls do not restart it.
        if (textureView != null && !textureView.isRecording()) {
            textureView.startRecord();
        }
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    /**
     * After the view is nulled, preview, recording and capture calls return without effect and
     * getDuration returns -1; the engine itself is not ended here.
     */
    public void release() {
        Logger.d("controller_track", "release");
        if (textureView != null) {
            textureView.release();
            textureView = null;
        }
        renderer = null;
        config = null;
        scenePath = null;
        sceneId = null;
    }

    public void remove() {
        if (textureView != null) {
            textureView.remove();
        }

        // Only the ready flag is reset; sceneId stays, and new locations go to pendingLocation
        // until the next loadScene.
        sceneReady = false;
    }

    public void stopRecord(MessageCallback messageCallback) {
        if (textureView != null && textureView.isRecording()) {
            textureView.stopRecord(messageCallback);
        }
    }

    public String stopRecord() {
        // Returns null when there is no view or no recording in progress.
        if (textureView != null && textureView.isRecording()) {
            return textureView.stopRecord();
        }
        return null;
    }

    public void captureImg(String fileName) {
        if (textureView != null) {
            textureView.captureImg(fileName, null);
        }
    }

    public void captureImg(String fileName, MessageListener messageListener) {
        if (textureView != null) {
            textureView.captureImg(fileName, messageListener);
        }
    }

    public void uploadRelationLocation(float[] position) {
        if (sceneReady) {
            engine.updateRelationLocation(position, sceneId);
        } else {
            // Only the latest position is kept; an earlier unsent one is overwritten.
            this.pendingLocation = position;
        }

    }

    public void tickTimeLineAndFrameSequence(long renderTimeNano) {
        if (!TextUtils.isEmpty(sceneId)) {
            engine.tickTimeLineAndFrameSequence(renderTimeNano, 0, sceneId);
        }
    }

    private final class RecordRenderCallback implements GLTextureView.Renderer {

        private long lastDrawTime = 0;

        @Override
        public void onDrawFrame(GL10 gl) {
            //帧率控制
            long nowTime = System.currentTimeMillis();
            // config.bitrate is used as frames per second, falling back to 30 without a config.
            // Example: 30 gives frameTime 1000/30 = 33 ms, and if 10 ms passed since the last draw
            // the thread sleeps 23 ms.
            int targetFrameRate = config == null ? 30 : config.bitrate;
            int frameTime = 1000 / targetFrameRate;
            // When more than frameTime has already passed, there is no sleep.
            long sleepTime = (nowTime - lastDrawTime) > frameTime ? 0 : (frameTime - (nowTime - lastDrawTime));
            if (sleepTime > 0) {
                try {
                    Thread.sleep(sleepTime);
                } catch (InterruptedException e) {
                    Logger.printStakeTrace(e);
                }
            }

            if (textureView != null) {
                // Taken after the sleep, so the next interval is measured from this frame's start.
                lastDrawTime = System.currentTimeMillis();

                if (textureView != null) {
                    textureView.requestRender();
                }
            }
            // Without a scene id, the engine draws its default output.
            if (!TextUtils.isEmpty(sceneId)) {
                engine.render(sceneId);
            } else {
                engine.render();
            }
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {

        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            // The engine starts here rather than in onSurfaceCreated because runEngine takes the
            // surface size; config must still be set, since its filePath is read.
            engine.runEngine(width, height);
            engine.addLibraryPath(GLTextureController.this.config.filePath);
            textureView.setTouchHandler(engine.getWindow());
            engine.clearBackground();
            if (preparedListener != null) {
                preparedListener.onPrepared();
                Logger.d("controller_track", "onPrepared");
            }
        }

        @Override
        public void onDestroyed() {
            engine.endEngine();
            Logger.d("controller_track", "onStopRender");
        }
    }

    public void unloadScene() {
        // The id is copied and checked first, so unloading without a scene does nothing; the
        // screen is cleared before the engine unloads.
        String tempId = sceneId;
        if (!TextUtils.isEmpty(tempId)) {
            if (textureView != null) {
                textureView.clearScreen();
            }

            engine.unloadScene(tempId);
            sceneId = null;
            sceneReady = false;
        }
    }

    private void reloadScene() {
        if (config == null) {
            return;
        }

        String newPath = this.config.filePath;
        String path = scenePath;
        String tempId = sceneId;
        // The new id is the current time in milliseconds, "_" and config.filePath, e.g.
        // "123_/scene". It changes even when no path is stored, in which case nothing is unloaded
        // or loaded.
        sceneId = System.currentTimeMillis() + "_" + newPath;

        if (!TextUtils.isEmpty(path)) {
            sceneReady = true;
            Logger.e("last id :", tempId, ",now id:", sceneId, ",scenePath:", path);

            // The previous scene is unloaded before the new one loads, so this controller keeps at
            // most one scene loaded.
            if (tempId != null) {
                engine.unloadScene(tempId);
            }

            engine.loadSceneWithId(path, sceneId);
            // Replays the buffered position into the newly loaded scene.
            if (pendingLocation != null) {
                engine.updateRelationLocation(pendingLocation, sceneId);
            }
        }
    }

    public void loadScene(String path) {
        // The path is stored first because reloadScene reads it from the field; nothing loads if
        // config is not set.
        this.scenePath = path;
        reloadScene();
    }

    public XE3DEngine getEngine() {
        return engine;
    }

    public interface OnPreparedListener {
        void onPrepared();
    }

    public long getDuration() {
        if (textureView == null) {
            // -1 signals that there is no view, e.g. after release().
            return -1;
        }

        return textureView.getRecordDuring();
    }
}
