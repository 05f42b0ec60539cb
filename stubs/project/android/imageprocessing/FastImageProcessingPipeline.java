package project.android.imageprocessing;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * Vendor FastImageProcessing fork: the GL renderer that draws the root inputs each frame while
 * rendering is on, and destroys filters handed to it on the GL thread.
 */
public class FastImageProcessingPipeline implements GLSurfaceView.Renderer {
    private final List<GLRenderer> rootRenderers = new CopyOnWriteArrayList<>();
    private final List<BasicFilter> toDestroy = new CopyOnWriteArrayList<>();
    private boolean rendering;
    private int width;
    private int height;

    public void addRootRenderer(GLRenderer renderer) {
        rootRenderers.add(renderer);
    }

    public void removeRootRenderer(GLRenderer renderer) {
        rootRenderers.remove(renderer);
    }

    public void startRendering() {
        rendering = true;
    }

    public void pauseRendering() {
        rendering = false;
    }

    public boolean isRendering() {
        return rendering;
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public void addFilterToDestroy(BasicFilter filter) {
        toDestroy.add(filter);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (rendering) {
            for (GLRenderer renderer : rootRenderers) renderer.onDrawFrame();
        }
        for (BasicFilter filter : toDestroy) filter.destroy();
        toDestroy.clear();
    }

    public void destroy() {
        rendering = false;
        for (GLRenderer renderer : rootRenderers) renderer.destroy();
        rootRenderers.clear();
    }
}
