package project.android.imageprocessing.input;

import android.opengl.GLES20;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import project.android.imageprocessing.GLRenderer;
import project.android.imageprocessing.output.GLTextureInputRenderer;

/**
 * Vendor FastImageProcessing fork: a renderer that draws into its own texture and hands that
 * texture to its targets.
 */
public abstract class GLTextureOutputRenderer extends GLRenderer {
    protected int[] frameBuffer;
    protected int[] texture_out;
    protected boolean dirty;
    private final List<GLTextureInputRenderer> targets = new CopyOnWriteArrayList<>();
    private final Object lock = new Object();
    private boolean locked;

    public void addTarget(GLTextureInputRenderer target) {
        if (!targets.contains(target)) targets.add(target);
    }

    public void removeTarget(GLTextureInputRenderer target) {
        targets.remove(target);
    }

    public void clearTarget() {
        targets.clear();
    }

    public List<GLTextureInputRenderer> getTargets() {
        return targets;
    }

    public Object getLockObject() {
        return lock;
    }

    public void markAsDirty() {
        dirty = true;
    }

    public void lockRenderBuffer() {
        locked = true;
    }

    public void unlockRenderBuffer() {
        locked = false;
    }

    @Override
    protected void drawFrame() {
        if (frameBuffer == null) {
            frameBuffer = new int[1];
            texture_out = new int[1];
            GLES20.glGenFramebuffers(1, frameBuffer, 0);
            GLES20.glGenTextures(1, texture_out, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture_out[0]);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, getWidth(), getHeight(), 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                    GLES20.GL_TEXTURE_2D, texture_out[0], 0);
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
        super.drawFrame();
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        boolean newData = dirty;
        dirty = false;
        for (GLTextureInputRenderer target : targets) {
            target.newTextureReady(texture_out[0], this, newData);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (frameBuffer != null) {
            GLES20.glDeleteFramebuffers(1, frameBuffer, 0);
            GLES20.glDeleteTextures(1, texture_out, 0);
            frameBuffer = null;
            texture_out = null;
        }
    }
}
