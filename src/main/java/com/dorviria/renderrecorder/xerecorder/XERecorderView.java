/*
 * Shows the 3D engine on a texture view and records it. The caller first sets size, fps and
 * library root through the chained setters. When the surface becomes available, those values
 * configure the engine, this view registers as its listener, and the surface is handed over.
 * Lifecycle and frame callbacks then come back here and are passed to an optional delegate.
 * onRender can also save one requested frame to a file. Destroying the surface stops the recorder
 * core. Start and stop calls for recording are passed straight to the engine, and a start is
 * refused while no library root is set.
 */
package com.dorviria.renderrecorder.xerecorder;

import android.content.Context;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.dorviria.renderrecorder.capture.ScreenCapture;
import com.dorviria.renderrecorder.xerecorder.render.Recorder;
import com.dorviria.widget.MTextureView;
import com.dorviria.xeengine.XE3DEngine;
import com.dorviria.xeengine.xnative.ITouchEventHandler;

public class XERecorderView extends MTextureView implements Recorder.RenderListener {

    private Point size;
    private int fps;
    private String outputPath;
    private String capturePath;
    /**
     * Set by captureFrame and cleared by the next onRender, so each request saves exactly one
     * frame. A second request before that frame replaces the first request's path and callback.
     */
    private boolean capturePending=false;
    private OnFrameCapturedCallback frameCallback;

    public XERecorderView(Context context) {
        this(context, null);
    }

    public XERecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOpaque(false);
        recorder = new XERecorderEngine(getContext());
    }

    XERecorderEngine recorder;
    private Recorder.RenderListener delegate;

    /**
     * The delegate may stay null, because each forwarding callback checks it first.
     */
    public void XERender(Recorder.RenderListener delegate) {
        this.delegate = delegate;
    }

    public interface OnFrameCapturedCallback {
        void onFrameCaptured(String path);
    }

    /**
     * 在下一次 {@link #onRender()} 时将当前渲染帧保存到文件
     */
    public void captureFrame(String path, OnFrameCapturedCallback callback) {
        capturePath = path;
        frameCallback = callback;

        // The flag is raised only after the path and callback are stored, so onRender finds both
        // ready.
        capturePending = true;
    }

    public XERecorderView engineRootPath(String path) {
        this.outputPath = path;
        return this;
    }

    public XE3DEngine getEngine() {
        return recorder.getEngine();
    }

    @Override
    protected ITouchEventHandler getEventHandler() {
        // Read through the engine on every call, since onDestroyed in the engine replaces its
        // XE3DEngine instance.
        return recorder.getEngine().getWindow();
    }

    public void loadScene(String path) {
        recorder.loadScene(path);
    }

    @Override
    public void onDestroyed() {
        if (delegate != null)
            delegate.onDestroyed();
    }

    @Override
    public void onPrepared() {
        if (delegate != null)
            delegate.onPrepared();
    }

    @Override
    public void onRender() {
        // The flag is cleared before the capture starts so later frames do not repeat it. The
        // capture uses the renderSize dimensions, so renderSize must have been called.
        if (capturePending) {
            capturePending = false;
            ScreenCapture.captureAsync(capturePath, size.x, size.y, new ScreenCapture.Callback() {
                @Override
                public void onCaptured(String output) {
                    // frameCallback is read when the capture finishes, so a newer captureFrame
                    // call in between decides who is notified.
                    if (frameCallback != null)
                        frameCallback.onFrameCaptured(output);
                }
            });
        }
        if (delegate != null)
            delegate.onRender();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        super.onSurfaceTextureAvailable(surface, width, height);
        // The engine's startEngine, run from onPrepared, reads the library path and size set by
        // these first two calls. They therefore come before attaching the listener and handing
        // over the surface.
        recorder.setLibraryPath(this.outputPath);
        // Audio is fixed at 16000 Hz, 2 channels and a bitrate of 64000. The video bitrate is 5 <<
        // 20 = 5242880. Size and fps come from renderSize and renderFps, and size is null if
        // renderSize was never called.
        recorder.initRecorder(size, fps, 16000, 2, 64000, 5 << 20);
        recorder.attachListener(this);
        recorder.setSurface(surface);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        recorder.release();
        return super.onSurfaceTextureDestroyed(surface);
    }

    /**
     * 提供渲染尺寸
     */
    public XERecorderView renderSize(int width, int height) {
        this.size = new Point(width, height);
        return this;
    }

    /**
     * 用于控制渲染帧率
     */
    public XERecorderView renderFps(int fps) {
        this.fps = fps;
        return this;
    }

    /********************************************************************
     * *******************************************************************
     * 录制相关
     * ********************************************************************
     ********************************************************************/

    /**
     * 异步开始视频录制
     */
    public void startRecorder(String output, Recorder.StartCallback callback) {
        // The check is on the engine root path from engineRootPath, not on the output argument.
        if (TextUtils.isEmpty(this.outputPath))
            throw new IllegalArgumentException("you should specify output file path first");
        recorder.startRecorder(output, callback);
    }

    /**
     * 同步开始视频录制
     */
    public void startRecorderSync(String output) {
        if (TextUtils.isEmpty(this.outputPath))
            throw new IllegalArgumentException("you should specify output file path first");
        recorder.startRecorderSync(output);
    }

    /**
     * 异步停止视频录制
     */
    public void stopRecorder(Recorder.StopCallback callback) {
        recorder.stopRecorder(callback);
    }

    /**
     * 同步停止视频录制
     */
    public String stopRecorderSync() {
        return recorder.stopRecorderSync();
    }
}
