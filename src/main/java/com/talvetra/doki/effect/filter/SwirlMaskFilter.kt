/*
 * Overlays four displaced copies of each frame, each shaped by its own mask image.
 * setMaskDirectory names mask1 to mask4, and newTextureReady decodes each file once it exists.
 * passShaderValues binds the masks to units 1 to 4 and sets the shader's placement uniforms to
 * fixed values. In the shader, getPoint places a point on a circle around (0.5, 0.5) at one of
 * four angles. mapping then shifts the image by the gap between center and that point, mixing it
 * in where the mask's red channel is high. Nothing beyond the base uniforms is set until all four
 * masks are loaded.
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

class SwirlMaskFilter : BasicFilter() {
    /**
     * Zero means not loaded; newTextureReady's one-time decode checks these ids.
     */
    private var mask1Texture = 0
    private var mask2Texture = 0
    private var mask3Texture = 0
    private var mask4Texture = 0

    private var mask1Location = 0
    private var mask2Location = 0
    private var mask3Location = 0
    private var mask4Location = 0

    /**
     * These are uniform locations filled by initShaderHandles; a name that is not found gives -1,
     * and GL ignores uniform calls made at -1.
     */
    private var textureIndexLocation = 0
    private var pointLocation = 0
    private var centerLocation = 0
    private var circleLocation = 0
    private var speedLocation = 0
    private var ratioLocation = 0
    private var dirLocation = 0
    private var modLocation = 0


    private val textureIndexName = "textureIndex"
    private val pointName = "point"
    private val centerName = "center"
    private val circleName = "circle"
    private val speedName = "speed"
    private val ratioName = "ratio"
    private val dirName = "dir"
    /**
     * The case must match, because the shader declares this uniform as Mod.
     */
    private val modName = "Mod"

    private var mask1Loaded = false
    private var mask2Loaded = false
    private var mask3Loaded = false
    private var mask4Loaded = false


    private var mask1Path = ""
    private var mask2Path = ""
    private var mask3Path = ""
    private var mask4Path = ""

    /**
     * A single glDeleteTextures call covers all four ids; GL skips names that are zero, so a
     * partly loaded set is still freed.
     */
    override fun destroy() {
        super.destroy()
        if (mask1Texture != 0 || mask2Texture != 0 || mask3Texture != 0 || mask4Texture != 0) {
            GLES20.glDeleteTextures(
                4, intArrayOf(
                    mask1Texture,
                    mask2Texture,
                    mask3Texture,
                    mask4Texture
                ), 0
            )
            mask1Texture = 0
            mask2Texture = 0
            mask3Texture = 0
            mask4Texture = 0
        }
        mask1Loaded = false
        mask2Loaded = false
        mask3Loaded = false
        mask4Loaded = false

    }

    /**
     * Only the paths change; masks already decoded are kept, because loading happens only while an
     * id is zero.
     */
    fun setMaskDirectory(maskDirectory: String) {
        mask1Path = "$maskDirectory${File.separator}mask1.png"
        mask2Path = "$maskDirectory${File.separator}mask2.png"
        mask3Path = "$maskDirectory${File.separator}mask3.png"
        mask4Path = "$maskDirectory${File.separator}mask4.png"
    }

    override fun getFragmentShader(): String {
        var str = "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "uniform sampler2D inputImageTexture1;\n" +
                "uniform sampler2D inputImageTexture2;\n" +
                "uniform sampler2D inputImageTexture3;\n" +
                "uniform sampler2D inputImageTexture4;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform int textureIndex;\n" +
                "uniform vec2 point;\n" +
                "uniform vec2 center;\n" +
                "uniform vec2 circle;\n" +
                "uniform float speed;\n" +
                "uniform float ratio;\n" +
                "uniform float dir;\n" +
                "uniform int Mod;\n\n"
        str +=
            "${getPointFunction()}\n" +
                    "${mappingFunction()}"
        // The four layers are applied with textures 3, 1, 2 and 4 at angle offsets of 40, 350, 140
        // and 250. Each mixes into the result of the one before, so later layers are laid over
        // earlier ones where the masks overlap.
        str +=
            "\nvoid main() {\n" +
                    "    vec4 color = texture2D(inputImageTexture0, textureCoordinate);\n" +

                    "    vec2 newPoint = getPoint(point, circle, speed, 40.0, textureIndex, Mod, dir);\n" +
                    "    color = mapping(inputImageTexture0, inputImageTexture3, textureCoordinate, color, newPoint, center, 0.9, ratio);\n" +
                    "    newPoint = getPoint(point, circle, speed, 350.0, textureIndex, Mod, dir);\n" +
                    "    color = mapping(inputImageTexture0, inputImageTexture1, textureCoordinate, color, newPoint, center, 0.9, ratio);\n" +
                    "    newPoint = getPoint(point, circle, speed, 140.0, textureIndex, Mod, dir);\n" +
                    "    color = mapping(inputImageTexture0, inputImageTexture2, textureCoordinate, color, newPoint, center, 0.9, ratio);\n" +
                    "    newPoint = getPoint(point, circle, speed, 250.0, textureIndex, Mod, dir);\n" +
                    "    color = mapping(inputImageTexture0, inputImageTexture4, textureCoordinate, color, newPoint, center, 0.9, ratio);\n" +

                    "    gl_FragColor = color;\n" +
                    "}\n"


        return str
    }

    override fun initShaderHandles() {
        super.initShaderHandles()
        mask1Location = GLES20.glGetUniformLocation(programHandle, "inputImageTexture1")
        mask2Location = GLES20.glGetUniformLocation(programHandle, "inputImageTexture2")
        mask3Location = GLES20.glGetUniformLocation(programHandle, "inputImageTexture3")
        mask4Location = GLES20.glGetUniformLocation(programHandle, "inputImageTexture4")
        textureIndexLocation = GLES20.glGetUniformLocation(programHandle, textureIndexName)
        pointLocation = GLES20.glGetUniformLocation(programHandle, pointName)
        centerLocation = GLES20.glGetUniformLocation(programHandle, centerName)
        circleLocation = GLES20.glGetUniformLocation(programHandle, circleName)
        speedLocation = GLES20.glGetUniformLocation(programHandle, speedName)
        ratioLocation = GLES20.glGetUniformLocation(programHandle, ratioName)
        dirLocation = GLES20.glGetUniformLocation(programHandle, dirName)
        modLocation = GLES20.glGetUniformLocation(programHandle, modName)
    }

    override fun newTextureReady(
        textureId: Int,
        source: GLTextureOutputRenderer?,
        isNew: Boolean
    ) {
        // Each mask decodes on the first frame where its id is zero and its file exists; the flag
        // is set whatever id comes back.
        if (mask1Texture == 0 && FileUtil.exist(mask1Path)) {
            val holder = FrameHolder()
            ImageUtils.decodeMMCVImage(holder, mask1Path)
            mask1Texture = TextureHelper.bitmapToTexture(holder)
            mask1Loaded = true
        }
        if (mask2Texture == 0 && FileUtil.exist(mask2Path)) {
            val holder = FrameHolder()
            ImageUtils.decodeMMCVImage(holder, mask2Path)
            mask2Texture = TextureHelper.bitmapToTexture(holder)
            mask2Loaded = true
        }
        if (mask3Texture == 0 && FileUtil.exist(mask3Path)) {
            val holder = FrameHolder()
            ImageUtils.decodeMMCVImage(holder, mask3Path)
            mask3Texture = TextureHelper.bitmapToTexture(holder)
            mask3Loaded = true
        }
        if (mask4Texture == 0 && FileUtil.exist(mask4Path)) {
            val holder = FrameHolder()
            ImageUtils.decodeMMCVImage(holder, mask4Path)
            mask4Texture = TextureHelper.bitmapToTexture(holder)
            mask4Loaded = true
        }
        super.newTextureReady(textureId, source, isNew)
    }

    override fun passShaderValues() {
        super.passShaderValues()
        if (mask1Loaded && mask2Loaded && mask3Loaded && mask4Loaded) {
            // mask1 goes to unit 1 and inputImageTexture1, and so on for the others; each sampler
            // uniform takes the unit number, not the texture id.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mask1Texture)
            GLES20.glUniform1i(mask1Location, 1)

            GLES20.glActiveTexture(GLES20.GL_TEXTURE2)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mask2Texture)
            GLES20.glUniform1i(mask2Location, 2)

            GLES20.glActiveTexture(GLES20.GL_TEXTURE3)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mask3Texture)
            GLES20.glUniform1i(mask3Location, 3)

            GLES20.glActiveTexture(GLES20.GL_TEXTURE4)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mask4Texture)
            GLES20.glUniform1i(mask4Location, 4)


            // These values are the same on every frame: with textureIndex 56 and Mod 1200,
            // getPoint computes t = 56 - (56 / 1200) * 1200 = 56, so the four points do not move
            // between frames.
            GLES20.glUniform1i(textureIndexLocation, 56)
            // The point (0.2, 0.5) lies 0.3 left of circle (0.5, 0.5), so getPoint keeps every
            // point on a circle of radius 0.3 around the middle.
            GLES20.glUniform2f(pointLocation, 0.2f, 0.5f)
            GLES20.glUniform2f(centerLocation, 0.5f, 0.5f)
            GLES20.glUniform2f(circleLocation, 0.5f, 0.5f)

            // With speed 0.3 and dir -1, t = 56 contributes 56 * -1 * 0.3 = -16.8 to every angle
            // before ra is added.
            GLES20.glUniform1f(speedLocation, 0.3f)
            // A ratio of 0 turns mapping's Pos -= dir * ra into a no-op.
            GLES20.glUniform1f(ratioLocation, 0f)
            GLES20.glUniform1f(dirLocation, -1f)
            GLES20.glUniform1i(modLocation, 1200)
        }
    }

    /**
     * t is textureIndex modulo Mod, computed by integer division. The angle in degrees is t * dir
     * * speed + ra, wrapped by GLSL mod into the range 0 to 360, then multiplied by the constant
     * named PI (about π/180) to give radians. The point is rotated by that angle around circle.
     * Example with ra 40: -16.8 + 40 = 23.2, about 0.405 rad, so cos is 0.919 and sin is 0.394,
     * and (0.2, 0.5) becomes about (0.224, 0.382).
     */
    private fun getPointFunction(): String {
        return "vec2 getPoint(vec2 point, vec2 circle, float speed, float ra, int textureIndex, int Mod, float dir) {\n" +
                "   const float PI = 0.01745329251994;\n" +
                "   float t = float(textureIndex - (textureIndex / Mod) * Mod);\n" +
                "   float Width = point.x;\n" +
                "   float Height = point.y;\n" +

                "   float radian = float(mod(float(t * dir) * speed + ra, 360.0)) * (PI);\n" +
                "   float x0 = ((Width - circle.x) * cos(radian) - (Height - circle.y) * sin(radian)) + circle.x;\n" +
                "   float y0 = ((Width - circle.x) * sin(radian) + (Height - circle.y) * cos(radian)) + circle.y;\n" +
                "   return vec2(x0, y0);\n" +
                "}\n"
    }

    /**
     * Pos = center - dir * (1 + ra) with dir = point - textureCoordinate, so with ra 0 and center
     * (0.5, 0.5) it equals textureCoordinate + (0.5, 0.5) - point. Both the mask and the image are
     * read at Pos, and the image is mixed in with weight min(mask red, fAplha), which is at most
     * 0.9 as called from main. Continuing the ra 40 example, Pos = textureCoordinate + (0.276,
     * 0.118).
     */
    private fun mappingFunction(): String {
        return "vec4 mapping(sampler2D inputTexture, sampler2D maskTexture, vec2 textureCoordinate, vec4 strColor," +
                "                vec2 point, vec2 center, float fAplha, float ra) {\n" +
                "   vec2 dir = point - textureCoordinate;\n" +
                "   vec2 Pos = center - dir;\n" +
                "   Pos -= dir * ra;\n" +
                "   vec4 maskColor = texture2D(maskTexture, Pos);\n" +
                "   if (maskColor.r >= 0.0) {\n" +
                "       vec4 endColor = texture2D(inputTexture, Pos);\n" +
                "       strColor = mix(strColor, endColor, min(maskColor.r, fAplha));\n" +
                "   }\n" +
                "   return strColor;\n" +
                "}\n"
    }

}
