package project.android.imageprocessing;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * Vendor FastImageProcessing fork: a TextureView that runs a pipeline on its own GL thread.
 * Nothing is drawn until the view's surface exists.
 */
public class FastImageGLTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    private final HandlerThread glThread = new HandlerThread("FastImageGL");
    private final Handler glHandler;
    private FastImageProcessingPipeline pipeline;
    private EGLDisplay display;
    private EGLContext context;
    private EGLSurface surface;

    public FastImageGLTextureView(Context context) {
        this(context, null);
    }

    public FastImageGLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        glThread.start();
        glHandler = new Handler(glThread.getLooper());
        setSurfaceTextureListener(this);
    }

    public void setPipeline(FastImageProcessingPipeline pipeline) {
        this.pipeline = pipeline;
    }

    public void queueEvent(Runnable runnable) {
        glHandler.post(runnable);
    }

    public void requestRender() {
        glHandler.post(new Runnable() {
            @Override
            public void run() {
                if (surface == null || pipeline == null) return;
                pipeline.onDrawFrame(null);
                EGL14.eglSwapBuffers(display, surface);
            }
        });
    }

    @Override
    public void onSurfaceTextureAvailable(final SurfaceTexture texture, final int width, final int height) {
        glHandler.post(new Runnable() {
            @Override
            public void run() {
                display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
                int[] version = new int[2];
                EGL14.eglInitialize(display, version, 0, version, 1);
                int[] attrs = {EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                        EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_NONE};
                EGLConfig[] configs = new EGLConfig[1];
                int[] count = new int[1];
                EGL14.eglChooseConfig(display, attrs, 0, configs, 0, 1, count, 0);
                context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT,
                        new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
                surface = EGL14.eglCreateWindowSurface(display, configs[0], texture, new int[]{EGL14.EGL_NONE}, 0);
                EGL14.eglMakeCurrent(display, surface, surface, context);
                if (pipeline != null) {
                    pipeline.onSurfaceCreated(null, null);
                    pipeline.onSurfaceChanged(null, width, height);
                }
            }
        });
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, final int width, final int height) {
        glHandler.post(new Runnable() {
            @Override
            public void run() {
                if (pipeline != null) pipeline.onSurfaceChanged(null, width, height);
            }
        });
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        glHandler.post(new Runnable() {
            @Override
            public void run() {
                if (surface != null) {
                    EGL14.eglDestroySurface(display, surface);
                    EGL14.eglDestroyContext(display, context);
                    surface = null;
                }
            }
        });
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
