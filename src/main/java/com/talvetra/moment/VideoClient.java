/*
 * Moves camera frames through a preview and recording pipeline with optional face processing. The
 * camera thread delivers NV21 frames to onData, which posts them to a handler thread; there the
 * frame may go through VideoProcessor, drive face-based focusing, and be copied by cacheFrame into
 * shared Y and UV buffers. RenderThread waits on dataLock for that frame, copies it into its own
 * buffers, gives them to PreviewRenderer, and draws to the preview EGL surface and, while
 * mRequestSync is set, to the recording surface. lock guards configuration, EGL and recording
 * state, renderLock guards the thread start-up handshake, and dataLock guards the frame hand-off.
 * The expected order is construction with a ResParameter, setPreviewSurface, openCamera,
 * startPreview, and finally release.
 */
package com.talvetra.moment;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.view.Surface;

import com.core.glcore.camera.CameraApi;
import com.core.glcore.camera.CameraImpl;
import com.core.glcore.cv.AlgorithmParams;
import com.core.glcore.cv.FaceTrackResult;
import com.core.glcore.cv.FrameHolder;
import com.core.glcore.cv.MMCVInfoListener;
import com.core.glcore.egl.EglHelper;
import com.core.glcore.model.CameraConfig;
import com.core.glcore.model.FrameSize;
import com.core.glcore.model.ResParameter;
import com.core.glcore.util.CameraUtil;
import com.core.glcore.util.Log4Cam;
import com.talvetra.moment.listener.ErrorListener;
import com.talvetra.moment.listener.FaceListener;
import com.talvetra.moment.listener.PhotoListener;
import com.talvetra.moment.listener.ProgressListener;
import com.talvetra.moment.listener.RecordListener;
import com.talvetra.moment.listener.SizeListener;
import com.talvetra.moment.mediautils.PreviewProcessor;
import com.talvetra.moment.mediautils.VideoRecorder;
import com.talvetra.moment.record.RecordResult;
import com.talvetra.moment.render2.PreviewRenderer;
import com.momocv.videoprocessor.VideoParams;
import com.momocv.videoprocessor.VideoProcessor;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * @ClassName: VideoClient
 * @Description: 轻量级视频处理客户端模块
 */
public class VideoClient extends BaseVideoClient implements CameraApi.DataCallback {
    /**
     * Guards filter, listener, recording and EGL state that the render loop reads each iteration.
     * It is also the wait/notify monitor that stopRecording waits on until the render loop has
     * dropped the recording surface.
     */
    final Object lock = new Object();
    /**
     * Monitor for the start-up handshake: openCamera waits on it until RenderThread sets
     * mThreadRes, whether or not rendering started.
     */
    private final Object renderLock = new Object();
    /**
     * Monitor for the frame hand-off: cacheFrame fills mYBuffer/mUvBuffer and notifies, and the
     * render loop waits on it, copies the buffers and clears FrameReady.
     */
    private final Object dataLock = new Object();
    /**
     * Passed unchanged as the last argument of PreviewProcessor.prepare in setPreviewSurface.
     */
    private int MAX_PREVIEW_S = 1024;
    /**
     * Set by startPreview; onData compares it with the current time to fire one delayed auto focus
     * after 1000 ms.
     */
    private long lastFrameTime;
    /**
     * Subtracted from SystemClock.uptimeMillis() in stopRecording, so it must come from that same
     * clock.
     */
    private long startTime; //recording start时间。

    CameraApi mCamInstance;                        // 相机Api实现类
    PreviewRenderer mCameraSource;                        // 图像渲染类
    SurfaceTexture mSurfaceTexture;
    ResParameter config;                              //视频处理配置
    /**
     * Set true only by a successful setPreviewSurface. While it is true, the render loop builds
     * EGL surfaces and releaseResources does its work; while it is false, setPreviewSurface may
     * run again.
     */
    boolean mInr = false;                                       //Video处理是否初始化
    /**
     * Read by the render loop each iteration: true makes it create the recording EGL surface,
     * false makes it release that surface and notify lock.
     */
    private boolean mRequestSync = false;                       //是否正在录制
    /**
     * Set by setFilterInternal and cleared by detachFilter on the render thread, so the renderer's
     * filter is only swapped on the GL thread.
     */
    private boolean filterPending = false;                      //滤镜待更新
    protected Object mPrivateWnd;                               //显示窗口
    private Surface surface = null;                             //录制渲染输出surface
    private VideoRecorder recorder = null;                      //视频录制编码
    private PreviewProcessor mPreviewProcessor = null;          //预处理，负责处理音频
    private String outputPath = null;                           //录制输出path
    private RecordListener recordListener = null;               //编码监听器。
    private FaceListener faceListener = null;                   //人脸检测回调
    ErrorListener errorListener = null;                 //错误信息回调
    private BasicFilter filter = null;                          //滤镜
    private MMCVInfoListener mBef = null;        //接收CV信息的滤镜
    private Bundle params = new Bundle();                       //编码参数
    /**
     * Direct buffers filled by cacheFrame on the handler thread under dataLock; the copy buffers
     * below are heap buffers used only by the render thread.
     */
    private ByteBuffer mYBuffer = null;
    private ByteBuffer mUvBuffer = null;
    private ByteBuffer mYCopyBuffer = null;                     //拷贝的
    private ByteBuffer mUvCopyBuffer = null;
    /**
     * True while one cached frame waits for the render thread. The handler thread drops new frames
     * while it is set, so at most one frame is queued.
     */
    private Boolean FrameReady = false;
    /**
     * Set together with mNumeberSkipFrame by startPreview; consumeFrameSkip decrements the count
     * and clears this flag when it reaches zero.
     */
    private Boolean mFrame = false;                             //是否跳帧
    private int mNumeberSkipFrame = 2;                          //剩余跳帧数
    private RenderThread mRender2 = null;                       //渲染线程
    EglHelper cameraFilter = null;                   //预览窗口EGL
    EglHelper baseFilter = null;                     //共享EGL环境
    EglHelper recordFilter = null;
    HandlerThread mHandlerThread = null;
    Handler mHandler = null;
    private boolean isProcess = false;                          //是否开启人脸识别
    private float brightness = 0.0F;                            //形变等级1
    private float zoom = 0.0F;                                  //形变等级2
    private int effectType = 1;                                 //形变类型
    /**
     * Counts renderFrame calls in windows of about one second that start at Fps1; the window
     * resets when Frame1 is set again.
     */
    private int Fps = 0;                                        //渲染帧率统计
    private boolean mThreadRes = false;                         //Render线程已资源初始化
    private boolean takingPhoto = false;                                    //相机拍照中

    /**
     * Number of consecutive frames without a face after which handleFaceFrame requests auto focus.
     */
    private int DELAY_THRESHOLD = 100;                          //人脸丢失帧数阈值
    /**
     * Zero makes handleFaceFrame refocus on every frame that has a face; a positive value
     * refocuses only every DURATION frames.
     */
    private int DURATION = 0;                                   //人脸对焦帧间隔
    private SizeListener sizeListener;
    private long Fps1 = 0;
    private boolean Frame1 = true;
    private boolean mShot = false;                              //拍照
    private String photoPath = null;                            //拍照保存路径
    private PhotoListener photoListener;                 //拍照回调

    /**
     * triggerAutoFocus acts only while this is false and then sets it, so the centre focus runs
     * once until onData clears the flag.
     */
    public boolean mInitFocus = false;                          //初始化对焦
    private boolean mInitFocusing = false;                      //是否初始化对焦中
    /**
     * Last rectangle sent to autoFocus; setFocusArea compares new requests against it and updates
     * it in place.
     */
    private Rect mFocusRect = new Rect(0, 0, 0, 0);

    //人脸帧计数
    private int mFaceFrameCount = 0;
    private int mFaceLostCount = 0;
    //帧率计算
    private int Fps2 = 0;
    private long startFps2 = 0L;
    private boolean Frame2 = true;

    private VideoProcessor videoProcessor;


    public VideoClient(ResParameter setting) {
        // With a null setting no camera or renderer is created, so setupCamera must be called
        // before any method that uses mCamInstance or mCameraSource.
        if (setting != null) {
            setupCamera(setting);
        }
    }

    @Override
    public void setFilter(BasicFilter filter) {
        // A filter that implements MMCVInfoListener also receives each frame's FaceTrackResult
        // through applyMMCVInfo. A later filter that does not implement it leaves the earlier
        // listener in place.
        if (filter instanceof MMCVInfoListener) {
            mBef = (MMCVInfoListener) filter;
        }
        setFilterInternal(filter);
    }

    @Override
    public void setProcessEnabled(boolean process) {
        // Chooses the branch in onData's handler task: true runs VideoProcessor and face-based
        // focusing, false only forwards frame size and orientation.
        isProcess = process;
    }

    @Override
    public boolean openCamera(int cameraType, CameraConfig cameraConfig) {
        synchronized (lock) {
            // Holds lock for the whole method, so the render thread cannot enter its locked
            // section until the camera and preview size are set up.
            if (!mCamInstance.startPreview(cameraType, cameraConfig)) {
                Log4Cam.e("Camera prepare Failed!");
                return false;
            }
            mCamInstance.setDataCallback(this);
            mFocusRect = new Rect();
            // Requests the one-time centre focus; it does nothing if mInitFocus is already set.
            triggerAutoFocus();
            /**
             * 启动渲染线程并等待其初始化
             */
            if (mRender2 == null) {
                mRender2 = new RenderThread("RenderThread2");
                mRender2.start();
               // mThreadRes is read and written only under renderLock, so a thread that finished
               // start-up before this block is seen and no wait happens. The thread sets it both
               // on success and on failure, so this wait always ends.
               synchronized (renderLock){
                   try {
                       if (mThreadRes) {
                           renderLock.notifyAll();
                       } else {
                           renderLock.wait();
                       }
                   } catch (InterruptedException e) {
                       Log4Cam.e(e.getMessage());
                   }
               }
            }
            // Recomputes preview width and height from the stored config fields and the camera
            // orientation; codecProfile then records that orientation.
            FrameSize previewSize = CameraUtil.
                    reScaleSize(new FrameSize(config.maxHeight, config.quality),
                            new FrameSize(config.colorFormat, config.orientation), mCamInstance.getOrientation());

            config.previewWidth = previewSize.getWidth();
            config.previewHeight = previewSize.getHeight();
            config.codecProfile = mCamInstance.getOrientation();

            // This bundle is passed to recorder.setParameters on each recorded frame when
            // config.audioSource is 1.
            params.putInt("request-sync", 1);
            Log4Cam.d("VideoClient", Build.MODEL);
            return true;
        }
    }

    @Override
    public void setFocusMode(String mode) {
        if (mCamInstance != null)
            mCamInstance.setFocusMode(mode);
    }

    private void setFilterInternal(BasicFilter filter) {
        // Only stores the filter; the render thread installs it on its next loop iteration through
        // detachFilter.
        synchronized (lock) {
            this.filter = filter;
            this.filterPending = true;
        }
    }

    @Override
    public void addFilter(BasicFilter f) {
        mCameraSource.recycleFilter(f);
    }

    private void detachFilter() {
        // Runs on the render thread while it already holds lock (monitors are reentrant).
        // filterPending is cleared even when no filter or renderer exists, so a null filter is
        // dropped rather than retried.
        synchronized (lock) {
            if (mCameraSource != null && this.filter != null) {
                mCameraSource.setFilter(this.filter);
            }
            this.filterPending = false;
        }
    }


    @Override
    public void setEventListener(ProgressListener listener) {
        // Takes the lock but keeps nothing, so the listener is never stored.
        synchronized (this.lock) {

        }
    }

    @Override
    public void setRecordListener(RecordListener recordListener) {
        synchronized (lock) {
            this.recordListener = recordListener;
        }
    }


    public void setupCamera(ResParameter setting) {
        // Replaces the camera and renderer and resets the initialised and recording flags, so
        // setPreviewSurface can run again on the new instances.
        this.config = setting;
        mCamInstance = new CameraImpl(this.config);
        mCameraSource = new PreviewRenderer(this.config);
        mInr = false;
        mRequestSync = false;
    }


    @Override
    public boolean startPreview(int facing, CameraConfig config) {
        synchronized (this.lock) {
            // Then resizes the preview and attaches mSurfaceTexture, which setPreviewSurface
            // creates, so that method must run first.
            mCamInstance.startRecording(facing, config);
            computePreviewSize();
            boolean textureSet;
            try {
                textureSet = mCamInstance.setSurfaceTexture(mSurfaceTexture);
            } catch (Exception e) {
                e.printStackTrace();
                if (errorListener != null) {
                    // Both a thrown exception and a false result report error -303 and return
                    // false, leaving the skip and focus flags unchanged.
                    errorListener.onError(null, -303, 0);
                }
                return false;
            }
            if (!textureSet) {
                if (errorListener != null) {
                    errorListener.onError(null, -303, 0);
                }
                return false;
            }
            // Restarts the one-second timer and arms mInitFocusing, so the first frame arriving
            // more than 1000 ms later triggers a fresh auto focus.
            lastFrameTime = System.currentTimeMillis();
            mInitFocusing = true;
            // Arms the skip of the next two rendered frames, as traced in consumeFrameSkip.
            mFrame = true;
            mNumeberSkipFrame = 2;
            return true;
        }
    }


    @Override
    public String getOutputPath() {
        return this.outputPath;
    }

    /**
     * Description: 录制结束，输出文件路径
     */
    public RecordResult stopRecording() {
        // Returns null when no recording is active, without notifying recordListener.
        RecordResult rs;
        synchronized (lock) {
            try {
                if (mRequestSync) {
                    // Clearing the flag before waiting matters: wait releases lock, so the render
                    // loop can see the false flag, release recordFilter and notifyAll. If that
                    // does not happen within 200 ms, teardown goes on anyway.
                    mRequestSync = false;
                    lock.wait(200);
                } else {
                    return null;
                }
            } catch (InterruptedException e) {
                // An interrupt is only printed; the recorder is still released and a result still
                // returned.
                e.printStackTrace();
            }
            /*
             * 清空音频处理的输出回调。
             * 释放视频编码资源。
             */
            if (mPreviewProcessor != null) {
                // Stops the audio processor from sending output to the recording, while the
                // processor itself keeps running until releaseResources.
                mPreviewProcessor.setOutputListener(null);

            }

            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
            if (recordListener != null) {
                recordListener.onRecordFinished();
            }
            rs = new RecordResult();
            rs.setVideoPath(outputPath);
            // Duration is the uptime in milliseconds elapsed since startTime.
            rs.setDuration(SystemClock.uptimeMillis() - startTime);
        }
        return rs;
    }

    protected void initFrameBuffers() {
        // Called on the render thread on each iteration while mInr is true, creating only the
        // helpers still missing. The shared base context comes first, and the window surface is
        // added once mPrivateWnd is set, using baseFilter.context.
        if (baseFilter == null) {
            baseFilter = new EglHelper();
            baseFilter.setupEgl();
        }
        if (cameraFilter == null) {
            if (baseFilter == null || mPrivateWnd == null) return;
            cameraFilter = new EglHelper();
            cameraFilter.initWindowSurface(baseFilter.context, mPrivateWnd);
        }
    }

    protected void initSurfaceBuffer() {
        // Creates the recording EGL surface in the shared context only when a recording Surface
        // exists; with no surface it returns and the next iteration tries again.
        if (baseFilter != null) {
            if (recordFilter == null) {
                if (surface == null) return;
                recordFilter = new EglHelper();
                recordFilter.initWindow(baseFilter.context, surface);
            }
        }
    }

    private void releaseFrameBuffers() {
        try {
            // The window and recording surfaces are released before the base context they were
            // created from; any exception is printed and the remaining fields may stay set.
            if (cameraFilter != null) {
                cameraFilter.release();
                cameraFilter = null;
            }
            if (recordFilter != null) {
                recordFilter.release();
                recordFilter = null;
            }
            if (baseFilter != null) {
                baseFilter.release();
                baseFilter = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    boolean consumeFrameSkip() {
        // With mNumeberSkipFrame at 2, the first call lowers it to 1 and returns true, and the
        // second lowers it to 0, clears mFrame and returns true. From the third call on it returns
        // false, so two frames are skipped.
        if (mFrame) {
            mNumeberSkipFrame--;
            if (mNumeberSkipFrame == 0) {
                mFrame = false;
            }
            return true;
        }
        return false;
    }

    void renderFrame() {
        if (consumeFrameSkip()) {
            return;
        }
        Fps++;
        // When more than 1000 ms have passed since Fps1, the counter resets and Frame1 starts a
        // new window on this same call.
        if (Fps1 != 0 && System.currentTimeMillis() - Fps1 > 1000L) {
            Frame1 = true;
            Fps = 0;
            Fps1 = 0;
        }

        if (Frame1) {
            Fps1 = System.currentTimeMillis();
            Frame1 = false;
        }
        long start = System.currentTimeMillis();
        try {
            /*
             * 图像渲染任务
             */
            if (cameraFilter != null && !takingPhoto) {
                // No preview frame is drawn while takingPhoto is set. capturePhoto runs after
                // drawFrame and before swapBuffers, so the snapshot reads the frame just drawn.
                cameraFilter.makeCurrent();
                mCameraSource.drawFrame(0);
                capturePhoto();
                cameraFilter.swapBuffers();
            }
            start = System.currentTimeMillis();
            /***
             * 录制中，渲染到编码Surface
             */
            if (recordFilter != null) {

                /***
                 * 向编码器传递参数
                 */
                if (config.audioSource == 1) {
                    recorder.setParameters(params);
                }

                recordFilter.makeCurrent();
                mCameraSource.updateFrame();
                recordFilter.swapBuffers();
            }
            // Any Throwable from drawing or encoding is caught and dropped here, so the render
            // loop keeps running.
            start = System.currentTimeMillis();
        } catch (Throwable e) {
        }
    }

    @Override
    public boolean isCameraOpened() {
        // Returns the camera's isReady(); setFocusArea and handleFaceFrame use it as their
        // open-camera check.
        return mCamInstance.isReady();
    }

    //预览Frame
    @Override
    public FrameSize computePreviewSize() {
        // Called from startPreview and setPreviewSurface. It writes the new size into config,
        // notifies sizeListener, and resizes the renderer output using the camera's ready state
        // and orientation.
        synchronized (this.lock) {
            FrameSize safe = CameraUtil.rescalAspectRatio(
                    new FrameSize(config.maxHeight, config.quality),
                    mCamInstance.getOrientation(),
                    new FrameSize(config.colorFormat, config.orientation));
            config.previewWidth = safe.getWidth();
            config.previewHeight = safe.getHeight();
            if (sizeListener != null) {
                sizeListener.onSizeChanged(safe.getWidth(), safe.getHeight());
            }
            mCameraSource.setOutputSize(safe, mCamInstance.isReady(),
                    mCamInstance.getOrientation());
            return safe;
        }
    }

    @Override
    public void setPreviewCallbackEnabled(boolean enabled) {
        // The base implementation is empty, so the flag has no effect.
        super.setPreviewCallbackEnabled(enabled);
    }

    @Override
    public void release() {
        synchronized (lock) {
            if (mCamInstance != null) {
                // The data callback is detached first so no new frames arrive during teardown.
                // stopRecording's wait releases lock even though it is held here reentrantly.
                mCamInstance.setDataCallback(null);
                mCamInstance.release();
            }
            if (mCameraSource != null) {
                stopRecording();
                releaseResources();
            }
        }
    }


    @Override
    public void setBrightness(float value) {
        // Not applied to the camera: onData passes it to VideoProcessor as warp level 1.
        this.brightness = value;
    }

    @Override
    public void setZoom(float value) {
        // Not applied to the camera: onData passes it to VideoProcessor as warp level 2.
        this.zoom = value;
    }

    @Override
    public void setVideoFormat(int value) {
        // Type 1 is mapped to 9 and every other value is passed through; the result becomes the
        // warp type in onData.
        if (value == 1) {
            this.effectType = 9;
        } else {
            this.effectType = value;
        }
    }


    //对焦
    @Override
    public void setFocusArea(Rect rect, Camera.AutoFocusCallback callback) {
        // Focus is sent only when the new rectangle differs by more than 150 in size or any edge,
        // or when the camera reports not ready. For example, last (0,0,0,0) against
        // (-100,-100,100,100) gives a width change of 200, so focus runs.
        if (mCamInstance != null && (isMoveSignificant(mFocusRect, rect) || !isCameraOpened())) {
            mFocusRect.set(rect);
            mCamInstance.autoFocus(mFocusRect, callback);
        }
    }

    private class RenderThread extends Thread {
        /**
         * Read from config when the thread is constructed and used as the dataLock wait timeout in
         * milliseconds.
         */
        private final int sleepInterval = config.frameRate;// ms
        private boolean mRunning = false;

        RenderThread(String name) {
            super(name);
        }

        public void stopRendering() {
            // Setting mRunning ends the do-while after the current iteration; the thread then
            // releases the renderer and its EGL helpers itself.
            synchronized (lock) {
                mRunning = true;
            }
        }

        @Override
        public void run() {
            // On failure the thread still sets mThreadRes and notifies, so openCamera's wait
            // returns; it then exits without rendering.
            if (!mCameraSource.startRendering(null, null)) {
                Log4Cam.e("Render prepare failed!");
                /**
                 * 初始化失败了，需要告诉外面，不能卡住了。
                 */
                synchronized (renderLock) {
                    mThreadRes = true;
                    renderLock.notifyAll();
                }
                return;
            }
            synchronized (renderLock) {
                mThreadRes = true;
                renderLock.notifyAll();
            }
            do {
                long start = System.currentTimeMillis();
                synchronized (lock) {
                    // EGL setup, recording-surface changes and filter swaps all happen under lock,
                    // so they never overlap with stopRecording, setPreviewSurface or
                    // releaseResources.
                    if (mInr) {
                        try {
                            initFrameBuffers();
                        } catch (Exception e) {
                            // A failed setup releases the partial base and window helpers and
                            // nulls them, so the next iteration retries from scratch.
                            e.printStackTrace();
                            try {
                                if (baseFilter != null) {
                                    baseFilter.release();
                                    baseFilter = null;
                                }
                                if (cameraFilter != null) {
                                    cameraFilter.release();
                                    cameraFilter = null;
                                }
                            } catch (Exception e1) {
                                //清除所有以后
                                e1.printStackTrace();
                                cameraFilter = null;
                                baseFilter = null;
                            }
                        }
                    }
                    if (mRequestSync) {
                        initSurfaceBuffer();
                    } else {
                        /*
                         * 录制结束，释放编码的Surface
                         */
                        if (recordFilter != null) {
                            recordFilter.release();
                            recordFilter = null;
                            // Wakes stopRecording, which waits on lock for this release.
                            lock.notifyAll();
                        }
                    }
                    if (filterPending) {
                        detachFilter();
                    }
                }
                /**
                 * 帧可用
                 */
                synchronized (dataLock) {
                    if (!FrameReady) {
                        try {
                            // Waits at most sleepInterval ms; cacheFrame's notifyAll ends the wait
                            // early when a frame arrives.
                            dataLock.wait(sleepInterval);
                        } catch (InterruptedException ignored) {
                        }
                    }

                    // In a do-while, continue jumps to the loop condition, so a stop request is
                    // still checked when no frame arrived.
                    if (!FrameReady) {
                        //无帧可阅
                        continue;
                    }

                    /***
                     * 处理native数据流
                     */

                    int length = config.maxHeight * config.quality;
                    if (null == mYCopyBuffer && length > 0) {
                        mYCopyBuffer = ByteBuffer.allocate(length);
                    }
                    if (null == mUvCopyBuffer && length > 0) {
                        mUvCopyBuffer = ByteBuffer.allocate(length / 2);

                    }
                    /**
                     * 对视频Copy
                     */
                    if (mYBuffer != null && null != mYCopyBuffer) {
                        // Copying into buffers owned by this thread lets cacheFrame refill the
                        // shared buffers as soon as FrameReady is cleared, while the renderer
                        // still reads this frame.
                        mYCopyBuffer.position(0);
                        mYCopyBuffer.put(mYBuffer);
                    }
                    if (mUvBuffer != null && null != mUvCopyBuffer) {
                        mUvCopyBuffer.position(0);
                        mUvCopyBuffer.put(mUvBuffer);
                    }

                    // After put the positions sit at the end, so they are rewound for the renderer
                    // to read from the start.
                    mYCopyBuffer.position(0);
                    mUvCopyBuffer.position(0);

                    /**
                     * 构建BufferTexture
                     */
                    if (mUvCopyBuffer != null && mYCopyBuffer != null) {
                        mCameraSource.setYuvBuffers(mYCopyBuffer, mUvCopyBuffer);
                    }
                    // Lets cacheFrame accept the next frame from the handler thread.
                    FrameReady = false;
                }
                /**
                 * 进行图像渲染
                 */
                try {
                    // Runs outside dataLock, so the handler thread can cache the next frame while
                    // this one is drawn. Render exceptions that reach here are reported as error
                    // -305.
                    renderFrame();
                } catch (Exception e) {
                    if (errorListener != null) {
                        errorListener.onError(null, -305, 0);
                    }
                }
                /**
                 * 假如Release了，跳出Render Loop。
                 */
            } while (!mRunning);
            // Reached only after stopRendering; the renderer and EGL helpers are released on the
            // thread that owns the GL context.
            mCameraSource.release();
            releaseFrameBuffers();
        }
    }

    public void releaseResources() {
        synchronized (this.lock) {
            // Does nothing unless setPreviewSurface completed, so a repeated release is a no-op.
            if (!mInr) {
                return;
            }
            if (mCamInstance != null) {
                mCamInstance.getCameraId();
            }
            if (null != mPreviewProcessor) {
                mPreviewProcessor.stop();
                mPreviewProcessor.release();
                mPreviewProcessor = null;
            }
            if (mRender2 != null) {
                // Only signals the thread; it finishes its current iteration and frees its GL
                // resources on its own.
                mRender2.stopRendering();
                mRender2 = null;
            }
            if (mHandlerThread != null) {
                mHandlerThread.quit();
            }
            mPrivateWnd = null;
            this.mInr = false;
            if (videoProcessor != null) {
                // The VideoProcessor is created lazily on the handler thread in onData and
                // released here.
                videoProcessor.Release();
                videoProcessor = null;
            }
        }
    }

    @Override
    public void setPhotoListener(PhotoListener photoListener) {
        this.photoListener = photoListener;
    }

    @Override
    public void setSizeListener(SizeListener sizeListener) {
        this.sizeListener = sizeListener;
    }

    @Override
    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void setFaceListener(FaceListener faceListener) {
        this.faceListener = faceListener;
    }


    @Override
    public void setPreviewSurface(Object surface) {
        synchronized (lock) {
            // Ignored once initialised; a new surface needs releaseResources or setupCamera first.
            if (mInr) return;
            this.mPrivateWnd = surface;

            mSurfaceTexture = mCameraSource.createSurfaceTexture();
            computePreviewSize();
            // On failure this reports -303 and returns with mInr still false, so no handler thread
            // or audio processor is started and the call can be retried.
            if (!mCamInstance.setSurfaceTexture(mSurfaceTexture)) {
                if (errorListener != null) {
                    errorListener.onError(null, -303, 0);
                }
                return;
            }
            mHandlerThread =new HandlerThread("previewDataProcess");
            mHandlerThread.start();
            // Frame processing in onData is posted to this thread, keeping it off the camera
            // callback thread.
            mHandler = new Handler(mHandlerThread.getLooper());


            /**音频处理
             */
            int sampleRate = config.sampleRate;
            int channelCount = config.audioChannels;
            int audioBitrate = config.audioBitrate;

            mPreviewProcessor = new PreviewProcessor();
            // Prepared with the config sample rate, 16, the channel count and MAX_PREVIEW_S, then
            // started right away; stopRecording only detaches its output listener.
            mPreviewProcessor.prepare(sampleRate, 16, channelCount, MAX_PREVIEW_S);
            //启动音频处理
            mPreviewProcessor.start();
            // From here on the render loop builds EGL surfaces for mPrivateWnd.
            mInr = true;
        }
    }

    @Override
    public void setOutputPath(String outputPath) {
        // Stored only; stopRecording copies it into the RecordResult.
        this.outputPath = outputPath;
    }


    @Override
    public void setAudioEnabled(boolean enabled) {
    }

    /**
     * When set, it is called on the handler thread for each frame accepted for processing, before
     * any face work.
     */
    private Callback cb;

    @Override
    public void onData(byte[] data) {
        // Counts incoming camera frames in one-second windows, the same way renderFrame counts
        // rendered ones.
        Fps2++;
        if (startFps2 != 0L && System.currentTimeMillis() - startFps2 > 1000L) {
            Frame2 = true;
            Fps2 = 0;
            startFps2 = 0L;
        }

        // Fires once per startPreview: after more than 1000 ms, mInitFocus is cleared so
        // triggerAutoFocus runs its centre focus again.
        if (System.currentTimeMillis() - lastFrameTime > 1000 && mInitFocusing) {
            mInitFocusing = false;
            mInitFocus = false;
            triggerAutoFocus();
        }
        if (Frame2) {
            startFps2 = System.currentTimeMillis();
            Frame2 = false;
        }
        // Frames arriving before setPreviewSurface has started the handler thread are dropped.
        if (null == mHandlerThread || mHandler == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Drops the frame while the previous one is still waiting for the renderer;
                // cacheFrame checks FrameReady again under dataLock.
                if (FrameReady || null == data) return;
                if (cb != null)
                    cb.onFrame();
                FaceTrackResult trackResult = null;
                if (isProcess) {
                    long start = System.currentTimeMillis();
                    FrameHolder frame = new FrameHolder();
                    AlgorithmParams cvParams = new AlgorithmParams();
                    trackResult = new FaceTrackResult();
                    frame.setFormat(ImageFormat.NV21);
                    frame.setWidth(config.maxHeight);
                    frame.setHeight(config.quality);
                    frame.setDataPtr(ByteBuffer.wrap(data).array());
                    frame.setDataLen(data.length);
                    // A config rotation of 0 uses the camera orientation; otherwise it is 270
                    // minus the rotation. For example, rotation 90 gives 180.
                    int value = config.rotation == 0 ? mCamInstance.getOrientation() : 270 - config.rotation;
                    cvParams.setRotateDegree(value);
                    cvParams.setRestoreDegree(mCamInstance.getOrientation());
                    cvParams.setFlipedShow(mCamInstance.isReady());
                    cvParams.setBeautySwitch(true);
                    cvParams.setSkinSwitch(true);
                    cvParams.setWarpType(effectType);
                    cvParams.setWarpLevel1(brightness);
                    cvParams.setWarpLevel2(zoom);
                    if (null == videoProcessor){
                        videoProcessor = new VideoProcessor();
                    }
                    videoProcessor.ProcessFrame(frame.getFrame(), (VideoParams) cvParams.getActiveParams(), trackResult.getVideoInfo());
                    long end = System.currentTimeMillis();
                    trackResult.setEnabled(mCamInstance.isReady());
                    int degree = config.rotation == 0 ? mCamInstance.getOrientation() : 270 - config.rotation;
                    trackResult.setSelectedIndex(degree);
                    cvParams.setRestoreDegree(mCamInstance.getOrientation());
                    trackResult.setImageBytes(data);
                    // faceIndex and warpType carry the frame width and height; handleFaceFrame
                    // passes them as the frame size to focusOnFaceRect.
                    trackResult.setFaceIndex(config.maxHeight);
                    trackResult.setWarpType(config.quality);
                    handleFaceFrame(trackResult);
                    cacheFrame(data, trackResult);
                    long ends = System.currentTimeMillis();
                } else {
                    // Without face processing the result still carries frame size, orientation and
                    // ready state, so the filter listener gets a result on every frame.
                    trackResult = new FaceTrackResult();
                    trackResult.setFaceIndex(config.maxHeight);
                    trackResult.setWarpType(config.quality);
                    trackResult.setImageBytes(data);
                    trackResult.faceIndex = config.maxHeight;
                    trackResult.warpType = config.quality;
                    trackResult.setSelectedIndex(mCamInstance.getOrientation());
                    trackResult.setEnabled(mCamInstance.isReady());
                    long end = System.currentTimeMillis();
                    cacheFrame(data, trackResult);
                }
            }
        });
    }

    /**
     * 根据人脸检测结果触发对焦
     */
    private void handleFaceFrame(FaceTrackResult result) {
        // Called on the handler thread; faceListener is told on every processed frame whether any
        // face was found.
        if (null == result) return;
        if (faceListener != null) {
            boolean face = result.getFaceCount() == 0 ? false : true;
            faceListener.onFaceDetected(face);
        }
        /**
         * 检测到人脸时，每隔DURATION帧对人脸区域对焦一次
         */
        if (result.getFaceCount() > 0) {
            // mFaceFrameCount is reset whenever focus is sent, so with DURATION 5 focus goes out
            // on the first face frame and then on every fifth one after it.
            if (DURATION == 0 || mFaceFrameCount % DURATION == 0) {
                mFaceFrameCount = 0;
                if  (result.warpType > 0 && result.faceIndex > 0){
                    // The face rectangle is read as x, y, width, height and converted to left,
                    // top, right, bottom in frame pixels.
                    float[] rectC = result.getFaceHolder(0).getFaceRect();
                    focusOnFaceRect(result.faceIndex, result.warpType, rectC[0], rectC[1], rectC[0] + rectC[2], rectC[1] + rectC[3], 1.f);
                }
            }
            mFaceFrameCount++;
            mFaceLostCount = 0;

        }
        /**
         * 人脸连续丢失DELAY_THRESHOLD帧，触发自动对焦
         */
        else {
            mFaceLostCount++;
            // Fires on exactly the DELAY_THRESHOLD-th consecutive frame without a face, then
            // counts again; triggerAutoFocus only acts while mInitFocus is false.
            if (mFaceLostCount == DELAY_THRESHOLD) {
                mFaceLostCount = 0;
                if (isCameraOpened()) {
                    triggerAutoFocus();
                }
            }
        }
    }

    /**
     * 缓存到本地等待处理
     */
    private void cacheFrame(byte[] data, FaceTrackResult result1) {
        // Requires data to hold at least 1.5 times length bytes, the NV21 Y plane followed by the
        // interleaved UV plane. The buffers are allocated once, at the first frame's size.
        synchronized (dataLock) {
            if (!FrameReady && null != data) {
                int length = config.maxHeight * config.quality;
                if (null == mYBuffer) {
                    mYBuffer = ByteBuffer.allocateDirect(length);
                }
                if (null == mUvBuffer) {
                    mUvBuffer = ByteBuffer.allocateDirect(length / 2);
                }
                /*
                 * 清除
                 */
                mYBuffer.clear();
                mUvBuffer.clear();
                mYBuffer.position(0);
                mUvBuffer.position(0);

                /**
                 * Copy to BYTEBUFFER
                 */
                mYBuffer.put(data, 0, length);
                mUvBuffer.put(data, length, length / 2);

                mYBuffer.position(0);
                mUvBuffer.position(0);
                FrameReady = true;

                if (result1 != null) {

                    // The filter listener gets the result while dataLock is held, before the
                    // render thread is woken.
                    applyMMCVInfo(result1);
                }
                dataLock.notifyAll();
            }
        }
    }


    /**
     * onData 回调
     */
    public interface Callback {
        /**
         * Called on the handler thread, before face processing, for each frame that is not
         * dropped.
         */
        void onFrame();
    }

    private void capturePhoto() {
        // Called on the render thread with the preview context current. mShot is cleared whether
        // or not the snapshot succeeds, so each request takes at most one photo.
        if (mShot) {
            try {
                takingPhoto = true;
                final Bitmap bmp = mCameraSource.takeSnapshot(this.config.rotation);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Compressing and writing the file happen on a separate thread so
                        // rendering is not blocked.
                        savePhoto(bmp, photoPath);
                    }
                }).start();
            } catch (Exception e) {
                takingPhoto = false;
                if (photoListener != null) {
                    photoListener.onTakePhotoComplete(-1, e);
                }
            }
            this.mShot = false;
        }
    }

    protected void savePhoto(Bitmap bmp, String path) {
        // The listener gets 0 on success or -1 with the exception, on the saving thread.
        try {
            saveBitmap(bmp, path);
            if (photoListener != null) {
                photoListener.onTakePhotoComplete(0, null);
            }
        } catch (Exception e) {
            if (photoListener != null) {
                photoListener.onTakePhotoComplete(-1, e);
            }
        }
    }

    private boolean isMoveSignificant(Rect originalRect, Rect newRect) {
        // Positions and sizes are compared in the camera's focus coordinate space, where 150 is
        // the threshold.
        float ow = originalRect.width();
        float oh = originalRect.height();
        float nw = newRect.width();
        float nh = newRect.height();
        return Math.abs(nw - ow) > 150 ||
                Math.abs(nh - oh) > 150 ||
                Math.abs(originalRect.left - newRect.left) > 150 ||
                Math.abs(originalRect.right - newRect.right) > 150 ||
                Math.abs(originalRect.top - newRect.top) > 150 ||
                Math.abs(originalRect.bottom - newRect.bottom) > 150;
    }

    private void saveBitmap(Bitmap bmp, String photoPath) {
        try {
            // An existing file is deleted and replaced by a JPEG at quality 90; a null bitmap or
            // path is reported as a NullPointerException.
            if (bmp != null && photoPath != null) {
                File f = new File(photoPath);
                if (f.exists()) {
                    f.delete();
                }
                FileOutputStream fos = new FileOutputStream(f);
                bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
                fos.close();
            } else {
                throw new NullPointerException("Bitmap or path is null");
            }
        } catch (Throwable t) {
            // Rethrows the original throwable unchanged; savePhoto catches it when it is an
            // Exception.
            throw VideoClient.<RuntimeException>sneakyThrow(t);
        }
    }

    // 不声明受检异常，原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original object is thrown as is. The
        // RuntimeException return type lets callers write throw before the call.
        throw (T) thrown;
    }

    private void triggerAutoFocus() {
        if (mCamInstance != null && !mInitFocus) {
            // A 200 by 200 box at the centre of the -1000..1000 focus space.
            Rect r = new Rect(-100, -100, 100, 100);
            setFocusArea(r, null);
            mInitFocus = true;
        }
    }

    // 将帧内的人脸区域映射到相机对焦坐标(-1000~1000)
    private void focusOnFaceRect(float frameWidth, float frameHeight, float left, float top, float right, float bottom, float roll) {
        // The negated comparison also turns NaN into 0. Edges are clamped to the frame before
        // scaling.
        if (!(left > 0.0f)) left = 0.0f;
        if (!(top > 0.0f)) top = 0.0f;
        if (right > frameWidth) right = frameWidth;
        if (bottom > frameHeight) {
            bottom = frameHeight;
        }

        float scaledLeft = left * 2000.0F;
        float scaledTop = top * 2000.0F;
        float scaledRight = right * 2000.0F;
        float scaledBottom = bottom * 2000.0F;

        // Each edge is mapped with edge times 2000 divided by the frame size, minus 1000. For a
        // 1280 by 720 frame, a face from (320,180) to (960,540) gives Rect(-500,-500,500,500).
        final Rect rect = new Rect((int) (scaledLeft / frameWidth - 1000.0F), (int) (scaledTop / frameHeight - 1000.0F), (int) (scaledRight / frameWidth - 1000.0F), (int) (scaledBottom / frameHeight - 1000.0F));
        setFocusArea(rect, null);
    }

    private void applyMMCVInfo(FaceTrackResult result) {
        // Runs inside cacheFrame under dataLock on the handler thread.
        if (mBef != null) mBef.setMMCVInfo(result);
    }

    @Override
    public void setSticker(CameraApi.ReadyCallback callback) {
        if (mCamInstance != null) {
            // Passed on to the camera when one exists; otherwise the callback is dropped.
            mCamInstance.setReadyCallback(callback);
        }
    }
}
