/*
 * Renders GL frames into a TextureView's SurfaceTexture on a private thread. The listener
 * callbacks run on the UI thread: they start that thread when the texture appears, pass on size
 * changes, and stop and join it when the texture goes. The thread sets up EGL, calls the renderer,
 * and tears EGL down on exit. The shared lock guards the render mode, dirty flag and size fields,
 * and notifyAll wakes the thread after each change. setRenderer and setEGLContextClientVersion
 * must be called before the texture becomes available.
 */
package com.dorviria.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.TextureView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * A TextureView that drives a GLSurfaceView.Renderer on its own thread, as GLSurfaceView does:
 * the surface is made when the texture is available, frames are drawn continuously or on
 * requestRender() according to the render mode.
 */
public class GLTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    /**
     * EGL10 lacks the client-version attribute key, so it is declared here.
     */
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
    private static final int EGL_OPENGL_ES2_BIT = 4;

    private final Object lock = new Object();
    private GLSurfaceView.Renderer renderer;
    private int clientVersion = 2;
    private int renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY;
    /**
     * Starts true so that a view in when-dirty mode draws its first frame without a
     * requestRender().
     */
    private boolean dirty = true;
    private int surfaceWidth;
    private int surfaceHeight;
    private boolean sizeChanged;
    private Thread glThread;
    private volatile boolean running;

    public GLTextureView(Context context) {
        this(context, null);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GLTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
    }

    public void setEGLContextClientVersion(int version) {
        clientVersion = version;
    }

    public void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
    }

    public int getRenderMode() {
        return renderMode;
    }

    public void setRenderMode(int renderMode) {
        synchronized (lock) {
            this.renderMode = renderMode;
            // Wakes a waiting loop, so a switch to continuous mode starts drawing at once.
            lock.notifyAll();
        }
    }

    public void requestRender() {
        synchronized (lock) {
            dirty = true;
            lock.notifyAll();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Written before the thread starts, so the new thread sees these sizes without the lock.
        surfaceWidth = width;
        surfaceHeight = height;
        running = true;
        glThread = new Thread(() -> drawLoop(surface), "GLTextureView");
        glThread.start();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        synchronized (lock) {
            surfaceWidth = width;
            surfaceHeight = height;
            // The loop passes the new size to the renderer before its next frame.
            sizeChanged = true;
            dirty = true;
            lock.notifyAll();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        synchronized (lock) {
            running = false;
            lock.notifyAll();
        }
        Thread thread = glThread;
        // Joining the current thread would never return, so that case is skipped.
        if (thread != null && thread != Thread.currentThread()) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // Because of the join above, EGL is torn down before returning true lets the view release
        // the texture.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    private void drawLoop(SurfaceTexture surface) {
        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        egl.eglInitialize(display, new int[2]);
        EGLConfig[] configs = new EGLConfig[1];
        int[] attribs = {EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_ALPHA_SIZE, 8,
                EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE};
        // Asks for one config with 8-bit RGBA, a 16-bit depth buffer and ES2 rendering, and takes
        // the first match.
        egl.eglChooseConfig(display, attribs, configs, 1, new int[1]);
        EGLContext context = egl.eglCreateContext(display, configs[0], EGL10.EGL_NO_CONTEXT,
                new int[]{EGL_CONTEXT_CLIENT_VERSION, clientVersion, EGL10.EGL_NONE});
        EGLSurface eglSurface = egl.eglCreateWindowSurface(display, configs[0], surface, null);
        egl.eglMakeCurrent(display, eglSurface, eglSurface, context);
        GL10 gl = (GL10) context.getGL();
        renderer.onSurfaceCreated(gl, configs[0]);
        // The renderer hears the starting size once here, outside the loop.
        renderer.onSurfaceChanged(gl, surfaceWidth, surfaceHeight);
        try {
            while (true) {
                int width;
                int height;
                boolean changed;
                // Only when-dirty mode with nothing pending waits, and continuous mode goes
                // straight on. Two requestRender() calls before the wake-up still give one frame,
                // because the flag is only cleared.
                synchronized (lock) {
                    while (running && renderMode == GLSurfaceView.RENDERMODE_WHEN_DIRTY && !dirty) lock.wait();
                    if (!running) break;
                    dirty = false;
                    // The flags and sizes are copied under the lock, so the renderer runs without
                    // it and UI-thread calls never wait on a frame.
                    changed = sizeChanged;
                    sizeChanged = false;
                    width = surfaceWidth;
                    height = surfaceHeight;
                }
                if (changed) renderer.onSurfaceChanged(gl, width, height);
                renderer.onDrawFrame(gl);
                egl.eglSwapBuffers(display, eglSurface);
            }
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
        } finally {
            // The surface and context are unbound before they are destroyed.
            egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            egl.eglDestroySurface(display, eglSurface);
            egl.eglDestroyContext(display, context);
            egl.eglTerminate(display);
        }
    }
}
