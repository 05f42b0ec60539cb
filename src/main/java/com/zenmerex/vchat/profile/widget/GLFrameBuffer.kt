/*
 * Creates one OpenGL ES 2.0 framebuffer with an empty RGBA texture as its color attachment, so
 * drawing while frameBufferId is bound fills textureOut. Call activityFrameBuffer and
 * destroyBuffer on the thread that holds the GL context. isInited means creation happens only
 * once, until destroyBuffer deletes both objects.
 */
package com.zenmerex.vchat.profile.widget

import android.opengl.GLES20

class GLFrameBuffer {

    /**
     * One-element arrays, because the GLES20 generate and delete calls take an array and an
     * offset; both ids read 0 until creation.
     */
    protected var frameBuffer = IntArray(1)
    protected var texture_out = IntArray(1)

    val frameBufferId: Int
        get() = frameBuffer[0]

    val textureOut: Int
        get() = texture_out[0]

    private var isInited: Boolean = false

    /**
     * Example: 720 by 1280 with activeTextureIndex 1 uses texture unit GL_TEXTURE1 and allocates
     * 720*1280*4 = 3,686,400 bytes. The fbo and the texture stay bound when this returns.
     */
    fun activityFrameBuffer(width: Int, height: Int, activeTextureIndex: Int) {
        // A second call with a new size is ignored; call destroyBuffer first to resize.
        if (isInited) return
        // 创建一个fbo
        GLES20.glGenFramebuffers(1, frameBuffer, 0)

        // 创建一个TextureId
        GLES20.glGenTextures(1, texture_out, 0)
        // 指定绑定的fbo
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0])

        // 切换context里面要绑定的纹理
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + activeTextureIndex)
        // 设定要操作的纹理是 texture_out[0] (2D)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture_out[0])

        // 设定2D纹理，存储的图片格式，GL_RGBA ，以及大小
        GLES20.glTexImage2D(
                GLES20.GL_TEXTURE_2D,
                0,
                GLES20.GL_RGBA,
                width,
                height,
                0,
                GLES20.GL_RGBA,
                GLES20.GL_UNSIGNED_BYTE,
                null
        )

        // 配置纹理属性
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        // Non-mipmap filters are needed here, because no mipmap levels are allocated.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)

        // 将texture_out[0]对应的2D纹理作为颜色附件挂载到当前绑定的fbo上
        GLES20.glFramebufferTexture2D(
                GLES20.GL_FRAMEBUFFER,
                GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D,
                texture_out[0],
                0
        )

        isInited = true
    }

    fun destroyBuffer() {
        if (!isInited) return
        GLES20.glDeleteFramebuffers(1, frameBuffer, 0)
        GLES20.glDeleteTextures(1, texture_out, 0)
        isInited = false
    }

}
