/*
 * Adds a chromatic split to each frame. The shader pulls the image toward three fixed points near
 * the centre and, for each one, reads red, green and blue at slightly different positions,
 * weighted by a mask image. setMaskPath names the mask file, and newTextureReady decodes it once
 * the file exists. passShaderValues then binds the mask to unit 1 with a fixed center of (0.5,
 * 0.5) and a ratio of 0. Until the mask is loaded, no uniform beyond the base class's is set.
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

class RgbShiftMaskFilter: BasicFilter() {
    private var maskLocation = 0
    private var centerLocation = 0
    private var ratioLocation = 0

    private val centerName  = "center"
    private val ratioName = "ratio"

    private var maskLoaded = false
    private var mask2Texture = 0
    private var mask2Path = ""

    /**
     * Only the path changes; a mask already loaded is kept, since newTextureReady decodes only
     * while mask2Texture is zero.
     */
    fun setMaskPath(maskDirectory:String){
        mask2Path = "$maskDirectory${File.separator}mask2.png"
    }

    override fun destroy() {
        super.destroy()
        if (mask2Texture != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(mask2Texture), 0)
            mask2Texture = 0
        }
        maskLoaded = false
    }

    override fun getFragmentShader(): String {
        var str= "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "uniform sampler2D inputImageTexture1;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform vec2 center;\n" +
                "uniform float ratio;\n\n"
        str += "${rgbShiftFunction()}"
        // The mask is inverted: a red value of 1 gives a weight of 0 and leaves the pixel
        // unchanged, while 0 gives full weight. The three shift passes use intensities of 0.02,
        // 0.005 and 0.01, each building on the previous colour.
        str += "\nvoid main() {\n" +
                "    vec4 color = texture2D(inputImageTexture0, textureCoordinate);\n" +
                "    float maskColor = 1.0 - texture2D(inputImageTexture1, textureCoordinate).r;\n" +

                "    vec2 newPoint = center + vec2(-0.07, -0.1);\n" +
                "    color = mappingWithRGBShifting(inputImageTexture0, 0.02, maskColor, textureCoordinate, color, newPoint, center, 1.0, ratio);\n" +
                "    newPoint = center + vec2(0.05, -0.04);\n" +
                "    color = mappingWithRGBShifting(inputImageTexture0, 0.005, maskColor, textureCoordinate, color, newPoint, center, 1.0, ratio);\n" +
                "    newPoint = center + vec2(-0.03, 0.08);\n" +
                "    color = mappingWithRGBShifting(inputImageTexture0, 0.01, maskColor, textureCoordinate, color, newPoint, center, 1.0, ratio);\n" +

                "    gl_FragColor = color;\n" +
                "}\n"
        return str
    }

    override fun initShaderHandles() {
        super.initShaderHandles()
        maskLocation = GLES20.glGetUniformLocation(programHandle, "inputImageTexture1")
        centerLocation = GLES20.glGetUniformLocation(programHandle, centerName)
        ratioLocation = GLES20.glGetUniformLocation(programHandle, ratioName)
    }

    override fun newTextureReady(
        textureId: Int,
        source: GLTextureOutputRenderer?,
        isNew: Boolean
    ) {
        // Decodes at most once per texture id; while the file is missing, it is checked again on
        // every frame.
        if (mask2Texture == 0 && FileUtil.exist(mask2Path)){
            val holder = FrameHolder()
            ImageUtils.decodeMMCVImage(holder,mask2Path)
            mask2Texture = TextureHelper.bitmapToTexture(holder)
            maskLoaded = true
        }
        super.newTextureReady(textureId, source, isNew)
    }

    override fun passShaderValues() {
        super.passShaderValues()
        if (maskLoaded.not()){
            return
        }

        GLES20.glActiveTexture(GLES20.GL_TEXTURE1)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mask2Texture)
        GLES20.glUniform1i(maskLocation, 1)

        // With center fixed at (0.5, 0.5) and ratio 0, the first pass's point is (0.43, 0.4), so
        // Pos = textureCoordinate + (0.07, 0.1): each pixel reads the image 0.07 further in x and
        // 0.1 further in y.
        GLES20.glUniform2f(centerLocation, 0.5f, 0.5f)
        GLES20.glUniform1f(ratioLocation, 0f)
    }

    /**
     * Pos = center - dir * (1 + ra), which for ra 0 is textureCoordinate shifted by center -
     * point. The angle is -π/4, so offset = intensity * (0.707, -0.707): red is read at Pos +
     * offset, blue at Pos - offset, and green and alpha at Pos. The result is mixed into strColor
     * with weight min(backgroundMask * d, fAplha), where d is 1 at (0.5, 0.5) and falls to 0 at a
     * distance of 0.5 from it.
     */
    private fun rgbShiftFunction(): String {
        return "vec4 mappingWithRGBShifting(sampler2D inputTexture, float intensity, float backgroundMask, vec2 textureCoordinate," +
                "                vec4 strColor, vec2 point, vec2 center, float fAplha, float ra) {\n" +
                "   const float angle = -.785398163397448309615660845819875721;\n" +
                "   vec2 dir = point - textureCoordinate;\n" +
                "   vec2 Pos = center - dir;\n" +
                "   Pos -= dir * ra;\n" +
                "   vec2 offset = intensity * vec2(cos(angle), sin(angle));\n" +
                "   vec4 cr = texture2D(inputTexture, Pos + offset);\n" +
                "   vec4 cga = texture2D(inputTexture, Pos);\n" +
                "   vec4 cb = texture2D(inputTexture, Pos - offset);\n" +
                "   vec4 endColor = vec4(cr.r, cga.g, cb.b, cga.a);\n" +
                "   float d = (1.0 - (distance(Pos, vec2(0.5, 0.5)) * 2.0));\n" +
                "   strColor = mix(strColor, endColor, min(backgroundMask * d, fAplha));\n" +
                "   return strColor;\n" +
                "}\n"
    }

}
