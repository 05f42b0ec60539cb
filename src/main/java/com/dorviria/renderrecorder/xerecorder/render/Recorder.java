/*
 * Records rendered frames by running a render thread that draws each frame through a listener into
 * an offscreen framebuffer, copies that texture to the screen surface and, while recording, also
 * draws it into a video encoder's input surface. Public methods only flip the recording and
 * stopRequested flags, and the loop acts on them at its next iteration by starting or releasing
 * the encoder. The sync variants block on startLock or stopLock until the loop notifies. An audio
 * recorder created in start() forwards its frames to the encoder, and each iteration sleeps to
 * hold the configured fps.
 */
package com.dorviria.renderrecorder.xerecorder.render;

import android.graphics.Point;
import android.opengl.GLES20;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;

import com.dorviria.gl.EGL14Wrapper;
import com.dorviria.gl.GLFrameBuffer;
import com.dorviria.gl.filter.TextureFilter;
import com.dorviria.renderrecorder.xerecorder.media.encoder.MediaEncoder;
import com.dorviria.renderrecorder.xerecorder.media.muxer.AudioRecorder;
import com.dorviria.renderrecorder.xerecorder.media.muxer.EncodedFrame;
import com.dorviria.test.Logger;

public class Recorder {
    private static final String TAG = "com.dorviria.renderrecorder.xerecorder.c.a";

    private GLFrameBuffer frameBuffer;

    private EGL14Wrapper dummyEgl;
    private EGL14Wrapper screenEgl;
    private EGL14Wrapper encoderEgl;

    private TextureFilter encoderFilter;
    private TextureFilter screenFilter;

    private Thread renderThread;
    /**
     * Wall-clock time taken at the top of each loop iteration; waitForFrame subtracts it so it
     * sleeps only for the rest of the frame interval.
     */
    private long lastFrameTime;

    //是否停止渲染的一个标志
    private boolean stopRequested = false;

    //是否正在录制视频
    private boolean recording = false;
    //是否没有初始化编码器
    private boolean encoderIdle = true;

    //录制停止的锁
    private final Object stopLock = new Object();
    //录制开始的锁
    private final Object startLock = new Object();
    /**
     * Notified by the render thread right after initEgl returns.
     */
    private final Object renderLock = new Object();

    //画面大小
    private Point frameSize;

    //fps  帧率
    private int fps;
    // 音频采样率
    private int sampleRate = 16000;
    // 音频通道数量
    private int channelCount = 2;
    /**
     * Created by startEncoder on the render thread and set to null by releaseEncoder.
     */
    private MediaEncoder encoder;
    // 音频编码比特率
    private int audioBitRate = 64 * 1000;
    // 音频缓冲区大小
    private int audioBufferSize = 2048;
    // 视频编码比特率    // 5兆
    private int videoBitRate = 2560 * 2000;
    // 缓冲帧
    private int bufferCount = 16;
    //本地路径
    private String outputPath;
    /**
     * The encoder's input surface, which encoderEgl renders into; releaseEncoder releases it after
     * encoderEgl.
     */
    private Surface inputSurface;
    /**
     * Created by initMuxer before the render thread starts; its listener passes audio frames to
     * encoder, and renderLoop stops and releases it on exit.
     */
    private AudioRecorder muxer;
    /**
     * Non-null while a render loop owns a surface; start() refuses a new loop unless it is null,
     * and the loop clears it on exit.
     */
    private Object outputSurface;

    /**
     * Must be set before start(), because renderLoop calls onRender and onDestroyed without a null
     * check.
     */
    RenderListener renderListener;
    /**
     * 开始录制的回调
     */
    private StartCallback startCallback;
    private StopCallback stopCallback;

    /* 创建并启动编码器*/
    private void startEncoder() {
        // Runs on the render thread from tryStartEncoder.
        int w = frameSize.x;
        int h = frameSize.y;
        // Example: fps 5 is below 10, so the encoder is set to 30; fps 24 passes through.
        int f = fps >= 10 ? fps : 30;
        int b = videoBitRate;

        encoder = new MediaEncoder();
        encoder.setOutputPath(outputPath);
        encoder.setSpeed(1.0f);
        encoder.setVideoConfig(w, h, f, b, 1, 0, MediaEncoder.DEFAULT_VIDEO_CODEC);
        encoder.setAudioConfig(sampleRate, bufferCount, channelCount, audioBitRate, audioBufferSize);
        final boolean encoderInitSuccess = encoder.start();

        // Clearing recording makes the next frame take the release path, and startCallback hears
        // false.
        if (!encoderInitSuccess) {
            Logger.e(TAG, "Start encoding error !");
            encoder.release();
            encoder = null;
            recording = false;

            if (startCallback != null) {
                startCallback.onStarted(false);
            }
        } else {
            // The surface is read only after a successful start; renderLoop builds encoderEgl only
            // when it is non-null.
            inputSurface = encoder.getInputSurface();

            // 把采集到的音频帧交给编码器
            if (null != muxer) {
                muxer.setListener(new AudioRecorder.Listener() {
                    @Override
                    public void onAudioFrame(EncodedFrame audioFrame) {
                        // Read once into a local so the null check and the call use the same
                        // encoder even if the field is cleared meanwhile.
                        final MediaEncoder _encoder = encoder;
                        if (audioFrame != null && _encoder != null) {
                            _encoder.publishAudioFrame(audioFrame);
                        }
                    }
                });
            }

            if (startCallback != null) {
                startCallback.onStarted(true);
            }

            long encoderPTS = SystemClock.uptimeMillis();
        }
    }

    /* 尝试开始编码 */
    private void tryStartEncoder() {
        // Read once so the checks and calls below all use one reference.
        final AudioRecorder _muxer = this.muxer;
        if (null != _muxer) {
            // An audio recorder that is not ready is restarted and this frame skips starting the
            // encoder; the caller skips building encoderEgl until the encoder has started.
            if (!_muxer.isReady()) {
                _muxer.stop();
                _muxer.start();
                reportError(-302);
                return;
            } else {
                // Any exception during setup clears recording and reports failure instead of
                // ending the render thread.
                try {
                    startEncoder();
                } catch (Exception ex) {
                    recording = false;
                    if (null != startCallback) startCallback.onStarted(false);
                }
            }
        } else {
            // recording stays true here, so the loop retries on every following frame.
            reportError(-302);
        }
    }

    /* 释放编码器*/
    private void releaseEncoder() {
        // 停止和释放编码器
        if (null != encoder) {
            // Called on every frame that is not recording, so each step is null-guarded and
            // repeats as a no-op; only the stopLock notify happens every time.
            encoder.release();
            encoder = null;
        }
        // 通知停止回调
        if (null != stopCallback) {
            // The callback set by stop() sets stopRequested here, so the loop exits after
            // finishing this iteration.
            stopCallback.onFinished(outputPath);
            // Cleared so the callback fires once per recording.
            stopCallback = null;
        }

        // 释放编码EGL
        if (null != encoderEgl) {
            // encoderEgl goes before inputSurface, the surface it renders into.
            encoderEgl.releaseEgl();
            encoderEgl = null;
        }

        // 删除编码滤镜
        if (null != encoderFilter) {
            encoderFilter.destroy();
            encoderFilter = null;
        }

        // 删除输入面
        if (null != inputSurface) {
            inputSurface.release();
            inputSurface = null;
        }

        // 释放停止录制锁
        synchronized (stopLock) {
            // Wakes stopRecordSync, which cleared recording and waits on this lock.
            stopLock.notifyAll();
        }
    }

    /* 渲染循环
    *
    * */
    private void renderLoop(Object surface) {
        // Must be set before initEgl, which builds the screen EGL on it.
        outputSurface = surface;

        initEgl();

        //渲染锁
        synchronized (renderLock) {
            renderLock.notifyAll();
        }

        final int frameBuffer = this.frameBuffer.getFrameBuffer()[0];
        //离屏渲染的纹理id
        final int renderTexId = this.frameBuffer.getTexture_out()[0];

        //stopRequested默认值停止标志，是否停止渲染标志
        while (!stopRequested) {
            // Taken before any drawing so that this frame's render and encode time counts toward
            // the frame interval.
            lastFrameTime = System.currentTimeMillis();

            //切换到离屏渲染的eglenv
            dummyEgl.makeCurrent();

            // 渲染到帧缓冲区
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
            //视图大小
            GLES20.glViewport(0, 0, frameSize.x, frameSize.y);
            GLES20.glClearColor(1.0f,1.0f,1.0f,0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

            // The listener draws while the offscreen framebuffer is bound, so its output lands in
            // renderTexId.
            renderListener.onRender();
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

            // 将离屏的数据绘制到屏幕
            screenEgl.makeCurrent();
            // Created on first use while screenEgl is current, so its GL objects are made in that
            // context.
            if (null == screenFilter) {
                screenFilter = new TextureFilter();
                screenFilter.create();
            }
            // The offscreen texture is readable here because screenEgl was created sharing
            // dummyEgl's context.
            screenFilter.draw(renderTexId);
            //交换帧
            screenEgl.swapBuffer();

            //开启编码
            if (recording) {
                // encoderEgl marks a started session: it is built once per recording and set to
                // null by releaseEncoder.
                if (null == encoderEgl) {
                    // 在开始之前尝试启动编码器
                    tryStartEncoder();
                    // The start failed or audio was not ready; the wait is repeated here because
                    // continue skips the one at the end of the loop.
                    if (null == encoder || null == inputSurface) {
                        waitForFrame();
                        continue;
                    }
                    // 创建编码器输入Egl
                    encoderEgl = new EGL14Wrapper();
                    // Shares dummyEgl's context so renderTexId can be sampled while drawing into
                    // the encoder surface.
                    encoderEgl.createMediaCodecEgl(dummyEgl.mEGLContext, inputSurface);

                    // 编码器不再空闲
                    encoderIdle = false;

                    // 通知等待开始录制的线程
                    synchronized (startLock) {
                        // Wakes startRecordSync, which waits on this lock once it has set
                        // recording.
                        startLock.notifyAll();
                    }
                }
                // A failed encoder start skips this frame, so inputSurface is set here.
                encoderEgl.makeCurrent();
                if (null == encoderFilter) {
                    encoderFilter = new TextureFilter();
                    encoderFilter.create();
                }
                if (null != encoderFilter) {//通过gpu将离屏进行编码操作
                    encoderFilter.draw(renderTexId);
                }

                // Swapping submits this frame to the encoder's input surface.
                encoderEgl.swapBuffer();
            } else {
                // 退出录制会话并释放编码器
                releaseEncoder();
                // Set only after releaseEncoder, so startRecord refuses a new recording until the
                // previous one is released.
                encoderIdle = true;
            }

            // 等待下一帧
            waitForFrame();
        }

        // 释放EGL
        if (null != screenEgl) {
            screenEgl.releaseEgl();
        }
        if (null != encoderEgl) {
            encoderEgl.releaseEgl();
        }
        if (null != dummyEgl) {
            dummyEgl.releaseEgl();
        }

        // 释放过滤器
        if (null != encoderFilter) {
            encoderFilter.destroy();
        }
        if (null != screenFilter) {
            screenFilter.destroy();
            screenFilter = null;
        }

        // Audio capture is stopped and released on the render thread after GL teardown.
        if (null != muxer) {
            muxer.stop();
            muxer.release();
        }
        // 释放输出表面引用
        outputSurface = null;
        // 通知渲染已销毁
        renderListener.onDestroyed();
    }

    /* 启动渲染线程
    * */
    public synchronized void start(final Object surface) {
        // Resetting stopRequested lets a new loop run after an earlier stop.
        if (null == outputSurface) {
            stopRequested = false;
            // 开始渲染线程
            renderThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // 进入渲染循环
                    renderLoop(surface);
                }
            }, "XERecorderRenderThread");
            // Created and started before the thread so it exists when the first recording frame
            // calls tryStartEncoder.
            initMuxer();
            renderThread.start();
        }
    }

    private void initMuxer() {
        muxer = new AudioRecorder();
        muxer.prepare(sampleRate, bufferCount, channelCount, audioBufferSize);
        muxer.start();
    }

    /* 录制开始
        outputPath 视频输出路径
        startCallback开始回调
    * */
    public synchronized void startRecord(String outputPath, StartCallback startCallback) {
        // Ignored while recording or while the previous encoder is not yet released; the encoder
        // starts on the next frame and startCallback reports the result there.
        if (!recording && encoderIdle) {
            // 设置输出路径并开启录制状态
            this.outputPath = outputPath;
            this.startCallback = startCallback;
            recording = true;
        }
    }

    /* 同步开始记录*/
    public synchronized void startRecordSync(String outputPath) {
        if (!recording && encoderIdle) {
            // Holding startLock from setting the flag until wait() releases it means the render
            // thread cannot notify before this thread waits. The Recorder monitor stays held while
            // waiting, so other synchronized methods block until then.
            synchronized (startLock) {
                this.outputPath = outputPath;
                try {
                    // 提出录制请求
                    recording = true;

                    // 等待编码器开始
                    startLock.wait();
                } catch (InterruptedException ex) {
                    // An interrupt returns without the encoder having started.
                    ex.printStackTrace();
                }
                Log.d(TAG, "startRecordSync: ");
            }
        }
    }

    /*停止渲染循环的方法*/
    public synchronized void stop() {
        // While recording, stopRequested is set only from the stop callback, after releaseEncoder
        // has run, so the encoder is released before the loop exits.
        if (recording) {
            // 编码器释放后再停止渲染循环
            setStopCallback(new StopCallback() {
                @Override
                public void onFinished(String outputPath) {
                    stopRequested = true;
                }
            });
        } else {
            stopRequested = true;
        }
    }

    /*停止的回调
     *
     * 停止录制的过程
     *
     * */
    public synchronized void setStopCallback(StopCallback stopCallback) {
        // Clearing recording makes the next frame call releaseEncoder, which invokes the callback
        // once and then drops it.
        if (recording) {
            this.stopCallback = stopCallback;
            recording = false;
        }
    }

    /* 同步停止记录*/
    public synchronized String stopRecordSync() {
        if (recording) {
            // Same locking as startRecordSync: the flag is cleared under stopLock so the notify in
            // releaseEncoder cannot come before the wait.
            synchronized (stopLock) {
                try {
                    // 提出停止录制
                    recording = false;

                    // 等待编码器释放资源
                    stopLock.wait();
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
            return outputPath;
        }
        // An empty string means no recording was active.
        return "";
    }

    /* 配置
    frameSize 画面大小
    fps 帧率
    audioSampleRate 音频采样率
    audioChannelCount 音频通道数量
    audioBitRate 音频编码比特率
    videoBitRate 视频编码比特率
    * */
    public void configure(Point frameSize, int fps, int audioSampleRate, int audioChannelCount, int audioBitRate, int videoBitRate) {
        // frameSize must be set before start(), because initEgl and every frame dereference it;
        // sampleRate and channelCount also feed initMuxer.
        this.fps = fps;
        this.frameSize = frameSize;
        this.audioBitRate = audioBitRate;
        this.sampleRate = audioSampleRate;
        this.channelCount = audioChannelCount;
        this.videoBitRate = videoBitRate;
    }

    /* 设置渲染结果监听
    *
    * */
    public void setRenderListener(RenderListener listener) {
        renderListener = listener;
    }

    //报错的方法
    private void reportError(int error) {

    }

    /* 渲染监听结果*/
    public interface RenderListener {
        /**
         * Called once on the render thread after EGL and the framebuffer are ready.
         */
        public void onPrepared();

        public void onRender();

        public void onDestroyed();
    }


    /* 停止的回调接口*/
    public interface StopCallback {
        /* 完成录制*/
        void onFinished(String outputPath);
    }

    /* 开始录制的回调接口*/
    public interface StartCallback {
        /* 开始录制
        success 是否成功启动*/
        void onStarted(boolean success);
    }

    /* 初始化EGL*/
    private void initEgl() {
        // 创建一个虚拟的Egl
        dummyEgl = new EGL14Wrapper();
        // dummyEgl's context is the shared root: screenEgl and encoderEgl are both created from
        // dummyEgl.mEGLContext.
        dummyEgl.createDummyScreenEgl();
        dummyEgl.makeCurrent();

        // 在输出表面上创建屏幕EGL
        screenEgl = new EGL14Wrapper();
        screenEgl.createScreenEgl(dummyEgl.mEGLContext, outputSurface);

        // 开始创建纹理和帧缓冲区
        frameBuffer = new GLFrameBuffer(frameSize.x, frameSize.y);

        // 激活帧缓冲区
        frameBuffer.activityFrameBuffer(frameSize.x, frameSize.y);

        // 通知渲染准备完成
        if (null != renderListener) {
            renderListener.onPrepared();
        }
    }

    /* 等待每一帧*/
    private void waitForFrame() {
        final long now = System.currentTimeMillis();
        // Example: fps 25 gives 40 ms, so a 15 ms frame sleeps 25 and a 50 ms frame sleeps 0; fps
        // 0 falls back to 30, giving 33 ms by integer division.
        final long frameInterval = 1000 / (0 == fps ? 30 : fps);
        final long elapsed =   now - lastFrameTime;
        // sleep
        final long sleep = ( ( elapsed > frameInterval ) ? 0 :  ( frameInterval - elapsed ) );
        try {
            Thread.sleep(sleep);
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }

}
