/*
 * Applies a lookup image, loaded from a file path, to each incoming frame and blends the result by
 * intensity. On every frame, newTextureReady binds the source to input slot 0 and this filter's
 * lookup texture to slot 1. It loads or reloads that texture when none exists or setLookupPath
 * marked it dirty, and then feeds both textures to the two-input base filter. passShaderValues
 * uploads intensity at each draw. The GL texture is deleted before a reload and on destroy.
 */
package com.talvetra.doki.lut

import android.opengl.GLES20
import android.text.TextUtils
import com.core.glcore.cv.FrameHolder
import com.core.glcore.util.ImageUtils
import com.core.glcore.util.TextureHelper
import com.talvetra.doki.ShaderLibrary
import project.android.imageprocessing.filter.MultiInputFilter
import project.android.imageprocessing.input.GLTextureOutputRenderer

open class LutFilter : MultiInputFilter(2) {

    /**
     * Volatile so that a write from another thread is seen by the next passShaderValues call.
     */
    @Volatile
    private var intensity: Float = 1f

    private var lookupTexture = 0
    private var intensityLocation = 0

    /**
     * Set by setLookupPath so the next frame reloads the texture even when one already exists.
     */
    private var lookupDirty = false
    private var lookupPath = ""

    open fun setIntensity(intensity: Float) {
        this.intensity = intensity
    }

    override fun destroy() {
        super.destroy()
        if (lookupTexture != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(lookupTexture), 0)
            lookupTexture = 0
        }
    }

    override fun getFragmentShader(): String {
        return "precision lowp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "uniform sampler2D inputImageTexture1;\n" +
                "uniform float $intensityUniform;\n" +
                "uniform int $hasMaskUniform;\n" +
                "varying vec2 textureCoordinate;\n" +
                ShaderLibrary.lutLookupSource() +
                "void main(){\n" +
                "   vec4 color = texture2D(inputImageTexture0,textureCoordinate);\n" +
                "   vec4 result = colorLookup2DSquareLUT(color, 64, $intensityUniform, inputImageTexture1, 512.0, 512.0);\n" +
                "  gl_FragColor = result;\n" +
                "}\n"
    }

    override fun initShaderHandles() {
        super.initShaderHandles()
        intensityLocation = GLES20.glGetUniformLocation(programHandle, intensityUniform)
    }

    override fun newTextureReady(textureId: Int, source: GLTextureOutputRenderer, newData: Boolean) {
        // Slot 0 takes the source image, slot 1 this filter's lookup texture
        if (filterLocations.size < 2 || source != filterLocations[0]) {
            clearRegisteredFilterLocations()
            registerFilterLocation(source, 0)
            registerFilterLocation(this, 1)
        }

        // An empty path leaves lookupTexture at 0; otherwise the image is decoded only when no
        // texture exists or the path changed.
        if (!TextUtils.isEmpty(lookupPath) && (lookupTexture == 0 || lookupDirty)) {
            if (lookupTexture != 0) {
                GLES20.glDeleteTextures(1, intArrayOf(lookupTexture), 0)
                lookupTexture = 0
            }
            val frameHolder = FrameHolder()
            ImageUtils.decodeMMCVImage(frameHolder, lookupPath)
            lookupTexture = TextureHelper.bitmapToTexture(frameHolder)
            lookupDirty = false
        }

        // Clearing first gathers this frame's pair from scratch: the lookup texture arrives under
        // this filter's slot 1, then the source under slot 0.
        texturesReceived.clear()
        super.newTextureReady(lookupTexture, this, newData)

        super.newTextureReady(textureId, source, newData)
    }

    override fun passShaderValues() {
        super.passShaderValues()
        GLES20.glUniform1f(intensityLocation, intensity)
    }

    fun setLookupPath(path: String) {
        lookupPath = path
        lookupDirty = true
    }

    companion object {
        /**
         * These names appear both in the shader text and in glGetUniformLocation, so the two must
         * stay identical.
         */
        private var intensityUniform = "intensity"
        private var hasMaskUniform = "hasMask"
    }
}
