/*
 * Blends three image layers read from disk over each incoming frame on the GPU: an overlay blend,
 * then two soft-light blends. setBasePath fixes the three file paths and clears the texture ids.
 * newTextureReady then decodes each file that exists into a texture, the first time its id is
 * still zero. passShaderValues binds those textures to units 1 to 3 along with the three alpha
 * values stored by setAlphas. The layer samplers and alphas are set only after all three files
 * have been loaded, so the base path must lead to all of them before any layer uniform reaches the
 * shader.
 */
package com.talvetra.doki.effect.filter

import android.opengl.GLES20
import com.core.glcore.cv.FrameHolder
import com.core.glcore.util.FileUtil
import com.core.glcore.util.ImageUtils
import com.core.glcore.util.TextureHelper
import java.io.File
import project.android.imageprocessing.filter.BasicFilter
import project.android.imageprocessing.input.GLTextureOutputRenderer

class OverlayBlendFilter2 : BasicFilter() {

    /////////////////////////////////////
    // 基本参数
    /////////////////////////////////////
    private var overlayAlphaHandle = 0
    /**
     * These alpha handles are uniform locations filled by initShaderHandles after the program
     * exists; glGetUniformLocation returns -1 for a name it cannot find, and GL ignores uniform
     * calls made at -1.
     */
    private var noiseAlphaHandle = 0
    private var underlayAlphaHandle = 0

    //--------overlay texture-------------------------
    private var overlayLoaded = false
    /**
     * Zero means no texture yet; newTextureReady's one-time load is keyed on this id, not on
     * overlayLoaded.
     */
    private var overlayTexture = 0
    private var overlayTextureHandle = 0

    //--------noise texture--------------------------
    private var noiseLoaded = false
    private var noiseTexture = 0
    private var noiseTextureHandle = 0

    //--------softlight texture-------------------------
    private var softLightLoaded = false
    private var softLightTexture = 0
    private var softLightTextureHandle = 0

    /**
     * The shader writes these into the alpha channel of each layer colour, replacing whatever
     * alpha the image file carries; they stay 0 until setAlphas is called.
     */
    private var overlayAlpha = 0f
    private var noiseAlpha = 0f
    private var underlayAlpha = 0f

    private val overlayAlphaUniform = "overlayAlpha"
    private val noiseAlphaUniform = "noiseAlpha"
    private val underlayAlphaUniform = "underlayAlpha"

    private var overlayPath = ""
    private var noisePath = ""
    private var softLightPath = ""

    /**
     * Only stores the values; they reach the GPU on the next passShaderValues that finds all three
     * layers loaded.
     */
    fun setAlphas(overlayAlpha: Float,noiseAlpha:Float,underlayAlpha:Float){
        this.overlayAlpha = overlayAlpha
        this.noiseAlpha = noiseAlpha
        this.underlayAlpha = underlayAlpha
    }

    /**
     * Each layer texture is deleted once and its id zeroed, so a later newTextureReady with the
     * paths still set decodes the files again.
     */
    override fun destroy() {
        super.destroy()
        if (overlayTexture != 0){
            GLES20.glDeleteTextures(1, intArrayOf(overlayTexture), 0)
            overlayTexture = 0
        }
        if (noiseTexture != 0){
            GLES20.glDeleteTextures(1, intArrayOf(noiseTexture), 0)
            noiseTexture = 0
        }
        if (softLightTexture != 0){
            GLES20.glDeleteTextures(1, intArrayOf(softLightTexture), 0)
            softLightTexture = 0
        }
        overlayLoaded = false
        noiseLoaded = false
        softLightLoaded = false
    }

    /**
     * Zeroing the ids and flags makes the next newTextureReady decode the files under the new
     * directory instead of reusing the old textures.
     */
    fun setBasePath(basePath:String){
        overlayLoaded = false
        noiseLoaded = false
        softLightLoaded = false
        // Example: a base of "/data/fx" gives "/data/fx/overlays/1.Overlay.png" on Android, where
        // File.separator is "/".
        overlayPath = "$basePath${File.separator}overlays/1.Overlay.png"
        noisePath = "$basePath${File.separator}overlays/2.SoftLight.png"
        softLightPath = "$basePath${File.separator}overlays/3.SoftLight.png"
        overlayTexture = 0
        noiseTexture = 0
        softLightTexture = 0
    }

    /**
     * The shader is built from three pieces: uniform declarations, the shared ShaderFunctions
     * helpers, then main; the helpers must come before main because GLSL needs a function declared
     * before it is called.
     */
    override fun getFragmentShader(): String {
        val fileBuilder = StringBuilder()
        fileBuilder.append(
            "precision highp float;\n" +
                    "uniform sampler2D inputImageTexture0;\n" +
                    "uniform sampler2D inputImageTexture1;\n" +
                    "uniform sampler2D inputImageTexture2;\n" +
                    "uniform sampler2D inputImageTexture3;\n" +
                    "varying vec2 textureCoordinate;\n" +
                    "uniform float overlayAlpha;\n" +
                    "uniform float noiseAlpha;\n" +
                    "uniform float underlayAlpha;\n\n"
        )
        fileBuilder.append(
            "${com.talvetra.doki.ShaderFunctions.basicFunctions()}\n" +
                    "${com.talvetra.doki.ShaderFunctions.luminanceFunctions()}\n" +
                    "${com.talvetra.doki.ShaderFunctions.colorSpaceFunctions()}\n" +
                    "${com.talvetra.doki.ShaderFunctions.saturationFunctions()}\n" +
                    "${com.talvetra.doki.ShaderFunctions.hueFunctions()}\n" +
                    "${com.talvetra.doki.ShaderFunctions.clipFunctions()}\n" +
                    "${com.talvetra.doki.ShaderFunctions.mixFunctions()}\n" +
                    "${com.talvetra.doki.ShaderFunctions.overlayBlendFunction()}\n" +
                    "${com.talvetra.doki.ShaderFunctions.softLightBlendFunction()}"
        )
        // Every layer is sampled at the same coordinate as the frame and has its alpha replaced by
        // the matching uniform; the blends run in a fixed order (overlay with texture 1, soft
        // light with texture 2, soft light with texture 3), each taking the previous result as its
        // base.
        fileBuilder.append(
            "\n" +
                    "void main() {\n" +
                    "    vec4 color = texture2D(inputImageTexture0, textureCoordinate);\n" +
                    "    vec4 overlayColor = texture2D(inputImageTexture1, textureCoordinate);\n" +
                    "    vec4 noiseColor = texture2D(inputImageTexture2, textureCoordinate);\n" +
                    "    vec4 softlightColor = texture2D(inputImageTexture3, textureCoordinate);\n" +
                    "    overlayColor.a = overlayAlpha;\n" +
                    "    noiseColor.a = noiseAlpha;\n" +
                    "    softlightColor.a = underlayAlpha;\n" +

                    "    color = overlayBlend(color, overlayColor);\n" +
                    "    color = softLightBlend(color, noiseColor);\n" +
                    "    color = softLightBlend(color, softlightColor);\n" +
                    "    gl_FragColor = color;\n" +
                    "}\n"
        )
        return fileBuilder.toString()
    }

    /**
     * The sampler names here must match the shader text exactly; the texture units for these
     * samplers are assigned later in passShaderValues.
     */
    override fun initShaderHandles() {
        super.initShaderHandles()
        overlayTextureHandle = GLES20.glGetUniformLocation(programHandle, "inputImageTexture1")
        noiseTextureHandle = GLES20.glGetUniformLocation(programHandle, "inputImageTexture2")
        softLightTextureHandle = GLES20.glGetUniformLocation(programHandle, "inputImageTexture3")
        overlayAlphaHandle = GLES20.glGetUniformLocation(programHandle, overlayAlphaUniform)
        noiseAlphaHandle = GLES20.glGetUniformLocation(programHandle, noiseAlphaUniform)
        underlayAlphaHandle = GLES20.glGetUniformLocation(programHandle, underlayAlphaUniform)
    }

    override fun newTextureReady(
        textureId: Int,
        source: GLTextureOutputRenderer?,
        isNew: Boolean
    ) {
        // This runs on every frame but decodes only while the id is zero and the file exists, so a
        // missing file is checked again on each later frame.
        if (overlayTexture == 0 && FileUtil.exist(overlayPath)){
            val holder = FrameHolder()
            ImageUtils.decodeMMCVImage(holder,overlayPath)
            // The loaded flag is set whatever id bitmapToTexture returns; if it returns 0, the
            // next frame decodes the file again.
            overlayTexture = TextureHelper.bitmapToTexture(holder)
            overlayLoaded = true
        }
        if (noiseTexture == 0 && FileUtil.exist(noisePath)){
            val holder = FrameHolder()
            ImageUtils.decodeMMCVImage(holder,noisePath)
            noiseTexture = TextureHelper.bitmapToTexture(holder)
            noiseLoaded = true
        }
        if (softLightTexture == 0 && FileUtil.exist(softLightPath)){
            val holder = FrameHolder()
            ImageUtils.decodeMMCVImage(holder,softLightPath)
            softLightTexture = TextureHelper.bitmapToTexture(holder)
            softLightLoaded = true
        }
        super.newTextureReady(textureId, source, isNew)
    }

    override fun passShaderValues() {
        super.passShaderValues()
        // Uniforms are only set once all three overlay textures are loaded
        if (overlayLoaded && noiseLoaded && softLightLoaded){
            // Each layer gets its own unit, 1 to 3, and glUniform1i points the matching sampler at
            // that unit number rather than at the texture id.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, overlayTexture)
            GLES20.glUniform1i(overlayTextureHandle, 1)
            GLES20.glActiveTexture(GLES20.GL_TEXTURE2)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, noiseTexture)
            GLES20.glUniform1i(noiseTextureHandle, 2)
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, softLightTexture)
            GLES20.glUniform1i(softLightTextureHandle, 3)
            // The alphas are sent together with the textures, so they too are set only once all
            // three files have loaded.
            GLES20.glUniform1f(overlayAlphaHandle, overlayAlpha)
            GLES20.glUniform1f(noiseAlphaHandle, noiseAlpha)
            GLES20.glUniform1f(underlayAlphaHandle, underlayAlpha)
        }

    }
}
