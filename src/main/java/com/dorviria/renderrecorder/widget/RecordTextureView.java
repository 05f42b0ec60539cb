/*
 * Hosts a transparent preview texture view and a GL texture view that runs a caller-supplied
 * renderer, and ties both to a RenderRecorder that renders frames into the preview and can record
 * them to MP4. Setup runs as a chain of callbacks: initView adds the preview, the preview's
 * surface stores its surface and size and adds the GL view, and that view's surface builds a
 * VideoSource and starts rendering. setGLRender, setOutputSize and setOutputPath are read along
 * this chain, so they belong before initView, and startRecord needs the recorder built at its end.
 */
package com.dorviria.renderrecorder.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.dorviria.renderrecorder.api.MessageCallback;
import com.dorviria.renderrecorder.api.VideoSource;
import com.dorviria.renderrecorder.core.encoder.callback.StopCallback;
import com.dorviria.renderrecorder.core.listener.MessageListener;
import com.dorviria.renderrecorder.core.listener.TextureListener;
import com.dorviria.renderrecorder.core.recorder.RenderRecorder;
import com.dorviria.test.Logger;
import com.dorviria.widget.MTextureView;
import com.dorviria.xeengine.xnative.ITouchEventHandler;
import com.dorviria.xeview.GLTextureView;

import java.io.File;
import java.util.concurrent.Semaphore;

import javax.microedition.khronos.egl.EGLContext;


public class RecordTextureView extends FrameLayout implements TextureView.SurfaceTextureListener, TextureListener {

    private String lastOutputFile;
    private RenderRecorder recorder;
    private MTextureView previewView;
    private OriginGLTextureView originView;
    private VideoSource frameSource;
    /**
     * Holds at most one permit, which signals that a frame is waiting; getSurfaceTexture creates
     * it anew.
     */
    private Semaphore frameSemaphore;
    private Point outputSize;
    private GLTextureView.Renderer renderer;
    private String outputPath;
    /**
     * The value -1 means no frame timestamp has arrived since the last startRecord, and the next
     * getTimestamp call sets it.
     */
    private long recordStartTime = -1;
    private long recordDuring = 0;
    private Point previewSize;
    private SurfaceTexture surfaceTexture;
    private ITouchEventHandler touchHandler;
    boolean frameFlag;
    private boolean landscape;
    private boolean needDenoise;

    private SurfaceTexture.OnFrameAvailableListener frameListener = new SurfaceTexture.OnFrameAvailableListener() {
        @Override
        public void onFrameAvailable(final SurfaceTexture surface) {
            frameFlag = !frameFlag;
            // Draining before releasing caps the permits at one, so frames that arrive while the
            // consumer is busy collapse into a single wake-up; three frames before the next
            // acquire still leave one permit.
            frameSemaphore.drainPermits();
            frameSemaphore.release();
        }
    };

    public RecordTextureView(Context context) {
        super(context);
        initBackground();
    }

    public RecordTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBackground();
    }

    @Deprecated
    public void setSharedContext(EGLContext context) {
    }

    public void initView() {
        rebuildPreview();
    }

    private void rebuildPreview() {
        remove();
        previewView = new MTextureView(getContext()) {
            @Override
            protected ITouchEventHandler getEventHandler() {
                return touchHandler;
            }
        };
        if (outputSize != null) {
            previewView.setOutoutSize(outputSize);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        previewView.setLayoutParams(params);
        previewView.setOpaque(false);
        previewView.setSurfaceTextureListener(this);
        setBackgroundColor(Color.TRANSPARENT);
        addView(previewView);
    }

    private void initGlView() {
        originView = new OriginGLTextureView(getContext());
        originView.setEGLContextClientVersion(2);
        originView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        originView.setOpaque(false);
        originView.setRenderer(renderer);
        originView.setRecordTextureListener(this);
        // Sized to outputSize when it is set and otherwise fills the layout; later setOutputSize
        // calls do not resize this view.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(outputSize == null ? FrameLayout.LayoutParams.MATCH_PARENT : outputSize.x, outputSize == null ? FrameLayout.LayoutParams.MATCH_PARENT : outputSize.y);
        originView.setLayoutParams(params);
        addView(originView);
    }

    public void enableTouch(boolean enable) {
        if (originView != null) {
            originView.setEnabled(enable);
        }
        if (previewView != null) {
            previewView.setEnabled(enable);
        }
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    /**
     * Returning false tells the TextureView not to release the SurfaceTexture itself, so the one
     * held in surfaceTexture stays owned here.
     */
    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        return false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        surfaceTexture = surface;
        // Set before initGlView, so the source built later reports these dimensions as its input
        // size and the recorder uses them as the video size.
        previewSize = new Point(width, height);
        initGlView();
    }

    @Override
    public void onOriginTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        frameSource = new VideoSource() {
            @Override
            public long getTimestamp() {
                // Returns wall-clock milliseconds. The first call after startRecord fixes the
                // start, and each call updates the elapsed time; a start of 1000 and a current
                // time of 4500 give recordDuring 3500.
                long current = System.currentTimeMillis();
                if (recordStartTime < 0) {
                    recordStartTime = current;
                }
                recordDuring = current - recordStartTime;
                return current;
            }

            @Override
            public SurfaceTexture getSurfaceTexture() {
                // Creates a fresh zero-permit semaphore, so this must be called before isEnded or
                // close, which use it. The surfaceTexture here is the enclosing method's
                // parameter, the GL view's texture, not the preview field.
                frameSemaphore = new Semaphore(0);
                surfaceTexture.setOnFrameAvailableListener(frameListener);
                return surfaceTexture;
            }

            @Override
            public Point getInputSize() {
                return previewSize == null ? new Point(width, height) : previewSize;
            }

            @Override
            public void close() {
                // Drains and then releases one permit, so a caller blocked in isEnded wakes up.
                frameSemaphore.drainPermits();
                frameSemaphore.release();
            }

            @Override
            public Point getOutputSize() {
                return outputSize == null ? new Point(width, height) : outputSize;
            }

            // Blocks until the next frame arrives
            @Override
            public boolean isEnded() {
                try {
                    // Waits for a permit from frameListener or close. The source never reports an
                    // end, and an interruption is logged and treated as not ended.
                    frameSemaphore.acquire();
                } catch (InterruptedException e) {
                    Logger.printStakeTrace(e);
                }
                return false;
            }

            @Override
            public boolean isMirrored() {
                return landscape;
            }
        };
        recorder = new RenderRecorder(frameSource);
        recorder.setVideoSize(previewSize.x, previewSize.y);
        // Configured with the preview's SurfaceTexture from the field, while the frame source
        // supplies the GL view's texture.
        recorder.configure(this.surfaceTexture);
        recorder.setAudioEnabled(needDenoise);
        recorder.startRendering();
    }

    public void startPreview() {
        if (recorder != null) {
            recorder.configure(surfaceTexture);
        }
    }

    public boolean isRecording() {
        return recorder != null && recorder.isRecording();
    }

    public void startRecord() {
        // Needs the recorder, which exists only after onOriginTextureAvailable has run; a second
        // call while recording does nothing.
        if (recorder.isRecording()) {
            return;
        }
        // Names the file by the current milliseconds, so an outputPath of /rec at time 123 gives
        // /rec/face_123.mp4.
        String file = "face_" + System.currentTimeMillis() + ".mp4";
        lastOutputFile = outputPath + File.separator + file;
        recorder.setOutputPath(lastOutputFile);
        recordStartTime = -1;
        recordDuring = 0;
        recorder.start();
    }

    public String stopRecord() {
        if (recorder != null && recorder.isRecording()) {
            recorder.stop();
            return lastOutputFile;
        } else {
            return "";
        }
    }

    /**
     * The callback gets the recorded path once the recorder reports that it stopped, or an empty
     * string right away when nothing is recording; it must not be null.
     */
    public void stopRecord(final MessageCallback runnable) {
        if (recorder != null && recorder.isRecording()) {
            recorder.stopWithCallback(new StopCallback() {
                @Override
                public void onStopped() {
                    runnable.onMessage(lastOutputFile);
                }
            });
        } else {
            runnable.onMessage("");
        }
    }

    public void remove() {
        removeAllViews();
    }

    /**
     * Views are removed only when the GL view exists. The recorder is paused but kept, so
     * isRecording still asks it.
     */
    public void release() {
        if (originView != null) {
            removeAllViews();
            originView.destroyDrawingCache();
            originView = null;
        }
        if (previewView != null) {
            previewView.destroyDrawingCache();
            previewView = null;
        }
        if (recorder != null) {
            recorder.pause();
        }
    }

    public Point getOutputSize() {
        return outputSize;
    }

    public void setOutputSize(Point outputSize) {
        this.outputSize = outputSize;
        if (previewView != null) {
            previewView.setOutoutSize(outputSize);
        }
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    @Override
    public void onOriginTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (surfaceTexture != null) {
            surfaceTexture.release();
        }
    }

    private void initBackground() {
        setBackgroundColor(Color.TRANSPARENT);
    }

    public void stopPreview() {
        if (recorder != null) {
            recorder.requestVideoStop();
        }
    }

    public void clearScreen() {
        if (recorder != null) {
            recorder.requestVideoStop();
        }
    }

    public long getRecordDuring() {
        return recordDuring;
    }

    public void requestRender() {
        if (originView != null) {
            originView.requestRender();
        }
    }

    public void setLand(boolean land) {
        landscape = land;
    }

    public void setGLRender(GLTextureView.Renderer renderer) {
        this.renderer = renderer;
    }

    public static class RecordParams {

        public boolean enabled;
        public Point size;
        public String filePath;
        public String fileName;
        public int bitrate;
    }

    public void setTouchHandler(ITouchEventHandler touchHandler) {
        this.touchHandler = touchHandler;
    }

    /**
     * Stored so that a recorder created later gets the flag, and forwarded to setAudioEnabled on a
     * recorder that already exists.
     */
    public void setNeedDenoise(boolean needDenoise) {
        this.needDenoise = needDenoise;
        if (recorder != null) {
            recorder.setAudioEnabled(needDenoise);
        }
    }

    /**
     * Hands the path and listener to the recorder and does nothing before the recorder exists.
     */
    public void captureImg(String path, MessageListener listener) {
        if(recorder != null) {
            recorder.setEncoderListener(path, listener);
        }
    }

    /**
     * Applies the flag to this layout, the preview's touch mode, both children's enabled state and
     * the focusability in touch mode of all three views.
     */
    public void setTouchEnable(boolean enable) {
        setEnabled(enable);
        if (previewView != null) {
            previewView.setTouchModeEnable(enable);
        }
        enableTouch(enable);
        setFocusableInTouchMode(enable);
        if(originView != null) {
            originView.setFocusableInTouchMode(enable);
        }
        if(previewView != null) {
            previewView.setFocusableInTouchMode(enable);
        }
    }
}
