/*
 * Wraps a GL texture name with its pixel size: bitmapToTexture creates and fills one from a
 * bitmap, and release deletes it. Both must run while the GL context is current, and each created
 * texture needs exactly one release.
 */
package com.zenmerex.vchat.profile.widget

import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLUtils

/**
 * A GL texture name with its size, as RenderCommand binds it.
 */
class Texture2D(val texture: Int, val width: Int, val height: Int) {
    /** Deletes the GL texture; on the GL thread. */
    fun release() {
        GLES20.glDeleteTextures(1, intArrayOf(texture), 0)
    }

    companion object {
        /**
         * Uploads bitmap into a new texture; needs the GL thread's current context.
         */
        fun bitmapToTexture(bitmap: Bitmap): Texture2D {
            val ids = IntArray(1)
            GLES20.glGenTextures(1, ids, 0)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0])
            // Linear filtering with edge clamping and no mipmaps lets bitmaps of any size work,
            // since OpenGL ES 2.0 allows non-power-of-two textures only under those settings.
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
            // Unbinding keeps later GL calls from changing this texture by accident.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
            return Texture2D(ids[0], bitmap.width, bitmap.height)
        }
    }
}
