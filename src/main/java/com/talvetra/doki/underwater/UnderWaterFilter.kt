/*
 * Renders an animated underwater look with a two-input fragment shader: the camera image is
 * sampled with a red-channel offset, tinted by a generated light pattern or replaced by a rippled
 * mirror lookup, then multiply-blended with an overlay image. The overlay is decoded from
 * overlayPath into a GL texture on the first frame that finds the file, bound to unit 1 on each
 * draw, and deleted in destroy. initShaderHandles fills the uniform locations that
 * passShaderValues writes each frame. iTime is seconds since construction, or frozen at stopTime
 * when that is nonzero.
 */
package com.talvetra.doki.underwater

import android.opengl.GLES20
import com.core.glcore.cv.FrameHolder
import com.core.glcore.util.FileUtil
import com.core.glcore.util.ImageUtils
import com.core.glcore.util.TextureHelper
import com.talvetra.doki.shader.ShaderSnippets
import project.android.imageprocessing.filter.BasicFilter
import project.android.imageprocessing.input.GLTextureOutputRenderer

class UnderWaterFilter : BasicFilter() {

    private var overlayLocation = 0
    private var timeLocation = 0
    private var scaleLocation = 0
    private var speedLocation = 0
    private var frequencyLocation = 0
    private var widthLocation = 0
    private var heightLocation = 0
    /**
     * 0 means no overlay texture yet; newTextureReady retries the load each frame while it stays
     * 0.
     */
    private var textureId = 0
    private var stopTime = 0L

    private val timeUniform = "iTime"
    private val scaleUniform = "scale"
    private val speedUniform = "speed"
    private val frequencyUniform = "frequency"
    private val widthUniform = "width"
    private val heightUniform = "height"

    /**
     * Empty until setOverlayPath; the file is checked with FileUtil.exist before decoding.
     */
    private var overlayPath = ""
    private var startTime = System.currentTimeMillis()

    /**
     * Has effect only while textureId is 0; once the overlay texture exists a new path is not
     * loaded.
     */
    fun setOverlayPath(path: String) {
        overlayPath = path
    }

    /**
     * Deletes the overlay texture and resets the id, so a later frame may load it again.
     */
    override fun destroy() {
        super.destroy()
        if (textureId != 0){
            val textures = intArrayOf(textureId)
            GLES20.glDeleteTextures(1, textures, 0)
            textureId = 0
        }
    }

    override fun getFragmentShader(): String {
        // U is the pixel position with y flipped, and p divides it into cells sized by scale. The
        // branch on (p - R).y chooses between a mirrored, sine-rippled lookup about reflactionY
        // and a light color built with the F macro. Red is then read at uv shifted along angle by
        // intensity, overlay-blended with lightColor and multiply-blended with the unpremultiplied
        // overlay.
        return """#define F length(0.5 - fract(lightColor.xyw = lightColor.xyw * mat3(vec3(-2.0, -1.0, 2.0), vec3(3.0, -2.0, 1.0), vec3(1.0, 2.0, 2.0)) *
precision highp float;
uniform sampler2D inputImageTexture0;
uniform sampler2D inputImageTexture1;
varying vec2 textureCoordinate;
uniform float iTime;
uniform float scale;
uniform float speed;
uniform float frequency;
uniform float width;
uniform float height;
const float angle = -0.785398163397448309615660845819875721;

"""+ShaderSnippets.blendFunctions()+"\n"+ShaderSnippets.colorFunctions()+"""
void main() {
    vec2 R = vec2(width, height);
    vec2 U = vec2(textureCoordinate.x, 1.0 - textureCoordinate.y) * R;
    vec2 p = scale * (U + U / R) / R.y;
    float r = 0.5 * exp(1.0 * (0.5 - U.y / R.y));
    vec2 i = ceil(p);
    R = r * sin(iTime * speed + i.x * frequency + vec2(1.6, 0.0));
    float reflactionY = 0.25;
    float intensity;
    vec2 uv = textureCoordinate;
    vec4 waterColor = vec4(1.0);
    vec4 lightColor = vec4(0.0);
    if ((p - R).y < 5.0) {
        float oy = 1.0 - uv.y;
        uv.y = 2.0 * reflactionY - (1.0 - uv.y);
        uv.y = uv.y + sin(1.0 / (oy - reflactionY) + iTime * 10.0) * 0.03;
        uv.y = 1.0 - uv.y;
        intensity = 0.01;
    } else {
        vec2 p = U;
        lightColor.xy = p * (sin(lightColor = vec4(iTime * 0.5)).w * 0.0 + 0.5) / 2e2;
        lightColor = pow(min(min(F.5)), F.4))), F.3))), 7.0) * 25.0 + vec4(0.0, 0.35, 0.5, 1.0);
        lightColor.a = 0.5;
        intensity = 0.005;
    };
    vec2 offset = intensity * vec2(cos(angle), sin(angle));
    vec4 cr = texture2D(inputImageTexture0, uv + offset);
    vec4 cga = texture2D(inputImageTexture0, uv);
    vec4 color = vec4(cr.r, cga.g, cga.b, 1.0) * waterColor;
    color = overlayBlend(color, lightColor);
    vec4 dst = unpremultiply(texture2D(inputImageTexture1, textureCoordinate));
    gl_FragColor = multiplyBlend(color, dst);
}
"""
    }

    override fun initShaderHandles() {
        super.initShaderHandles()
        // Looked up by literal name; it must match the shader's inputImageTexture1.
        overlayLocation = GLES20.glGetUniformLocation(programHandle, "inputImageTexture1")
        timeLocation = GLES20.glGetUniformLocation(programHandle, timeUniform)
        scaleLocation = GLES20.glGetUniformLocation(programHandle, scaleUniform)
        speedLocation = GLES20.glGetUniformLocation(programHandle, speedUniform)
        frequencyLocation = GLES20.glGetUniformLocation(programHandle, frequencyUniform)
        widthLocation = GLES20.glGetUniformLocation(programHandle, widthUniform)
        heightLocation = GLES20.glGetUniformLocation(programHandle, heightUniform)
    }

    override fun newTextureReady(texture: Int, source: GLTextureOutputRenderer?, newData: Boolean) {
        // If the file is missing, textureId stays 0 and the check repeats on the next frame.
        if (textureId == 0){
            if (FileUtil.exist(overlayPath)){
                val imageSrc = FrameHolder()
                ImageUtils.decodeMMCVImage(imageSrc,overlayPath)
                textureId = TextureHelper.bitmapToTexture(imageSrc)
            }
        }
        super.newTextureReady(texture, source, newData)
    }

    override fun passShaderValues() {
        super.passShaderValues()
        if (textureId != 0){
            // Unit 1 matches the value 1 given to the sampler uniform below.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glUniform1i(overlayLocation, 1);
        }
        // Elapsed time in seconds: 2500 ms after construction sends 2.5.
        if (stopTime == 0L){
            GLES20.glUniform1f(timeLocation, (System.currentTimeMillis() - startTime) / 1000.0f)
        }else{
            GLES20.glUniform1f(timeLocation, (stopTime - startTime) / 1000.0f)
        }
        // Fixed parameters: scale 20 sets the cell size in p, while speed 4 and frequency 0.05
        // drive the sine that forms R.
        GLES20.glUniform1f(scaleLocation, 20f)
        GLES20.glUniform1f(speedLocation, 4f)
        GLES20.glUniform1f(frequencyLocation, 0.05f)
        // The shader uses these as R to turn texture coordinates into pixels.
        GLES20.glUniform1f(widthLocation, width.toFloat())
        GLES20.glUniform1f(heightLocation, height.toFloat())
    }

}
