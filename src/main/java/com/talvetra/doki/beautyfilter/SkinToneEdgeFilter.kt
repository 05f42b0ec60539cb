/*
 * Builds an edge mask by comparing two differently weighted averages taken across the direction
 * stored in the second input's green and blue, and copies that direction into the output. A
 * per-pixel test on the first input's color decides whether the averages use the red channel or
 * luma. The shader does all the pixel work. The class only caches the one_o_size location in
 * initShaderHandles and uploads (1/width, 1/height) in passShaderValues.
 */
package com.talvetra.doki.beautyfilter

import android.opengl.GLES20

import project.android.imageprocessing.filter.MultiInputFilter

// Detects edges across the gradient direction from input 1, using red or luma depending on skin tone;
// writes the edge mask to r and passes the gradient through in gb.
class SkinToneEdgeFilter : MultiInputFilter(2){
    /**
     * dirPerpen swaps the mapped direction's components and negates the second, turning (gx, gy)
     * into (gy, -gx), which is at right angles to it. Samples are taken at 1 to 6 of these steps
     * on each side. srcRGB * YUVweights multiplies a row vector by the matrix, so Y is the dot
     * product with its first column, and YUVweights[0] is that same column. The red branch is
     * taken when the U/V angle is within 0.3 of 2.3, or Y is above 0.8 or below 0.4.
     */
    override fun getFragmentShader(): String {
        // Each e is a vec2, so a single pass builds two sums. The x weights fade within a few
        // steps and the y weights much more slowly, and each sum is scaled by 1 / (1 + 2 * its
        // weight total). r is step(0.8, (x - 0.99 * y) * 300). In a flat area of value L both sums
        // equal L, so total is 3L, and r becomes 1 once L reaches about 0.267.
        return "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "uniform sampler2D inputImageTexture1;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform vec2 one_o_size;\n" +
                "void main() {\n" +
                "    const mat3 YUVweights = mat3(vec3(0.2126, 0.7152, 0.0722), vec3(-0.1146, -0.3854, 0.5000), vec3(0.5000, -0.4542,-0.0458));\n" + //RGB -> YUV
                "    const vec2 e1 = vec2(0.606530659712633, 0.950020069521666);\n" +
                "    const vec2 e2 = vec2(0.135335283236613, 0.81457508060567);\n" +
                "    const vec2 e3 = vec2(0.000001370959086, 0.250486924466708);\n" +
                "    const vec2 e4 = vec2(0.000000000000013, 0.037574907574797);\n" +
                "    const vec2 e5 = vec2(7.187781739060989e-28, 0.001646635605307);\n" +
                "    const vec2 e6 = vec2(1.247946462912951e-45, 0.000015498172248);\n" +
                "    const vec2 allE = e1 + e2 + e3 + e4 + e5 + e6;\n" +
                "    const vec2 normalizer = 0.5 / (allE + 0.5);" +
                "    vec2 textureCoordinate = textureCoordinate;\n" +
                "    vec4 texel2 = texture2D(inputImageTexture1, textureCoordinate);\n" +
                "    vec2 gradient = texel2.yz;\n" +
                "    vec2 dirPerpen = (gradient.yx * 2.0 - 1.0) * vec2(1.0,-1.0) * one_o_size;\n" +
                "    vec3 srcRGB = texture2D(inputImageTexture0, textureCoordinate).rgb;\n" +
                "    vec3 srcYUV = srcRGB * YUVweights;\n" +
                "    float chromaAngle = atan(srcYUV.z, srcYUV.y);\n" +
                "    bvec3 skinTone = bvec3(any(bvec3((abs(chromaAngle - 2.3) < 0.3), (srcYUV.x > 0.8), (srcYUV.x < 0.4))));\n" +
                "    bvec3 skyOrTrees = not(skinTone);\n" +
                "    float luma = (srcRGB.r * float(skinTone.x)) + (srcYUV.x * float(skyOrTrees.x));\n" +
                "    vec3 lumaWeights = (vec3(1.0, 0.0, 0.0) * float(skinTone.x)) + (YUVweights[0] * float(skyOrTrees.x));\n" +
                "    vec2 acc = vec2(luma, luma);\n" +
                "    vec2 dir = dirPerpen;\n" +
                "    vec3 pixel1;\n" +
                "    vec3 pixel2;\n" +
                "    pixel1 = texture2D(inputImageTexture0, textureCoordinate - dir).rgb;\n" +
                "    pixel2 = texture2D(inputImageTexture0, textureCoordinate + dir).rgb;\n" +
                "    acc += e1 * dot((pixel1 + pixel2), lumaWeights);\n" +
                "    dir += dirPerpen;\n" +
                "    pixel1 = texture2D(inputImageTexture0, textureCoordinate - dir).rgb;\n" +
                "    pixel2 = texture2D(inputImageTexture0, textureCoordinate + dir).rgb;\n" +
                "    acc += e2 * dot((pixel1 + pixel2), lumaWeights);\n" +
                "    dir += dirPerpen;\n" +
                "    pixel1 = texture2D(inputImageTexture0, textureCoordinate - dir).rgb;\n" +
                "    pixel2 = texture2D(inputImageTexture0, textureCoordinate + dir).rgb;\n" +
                "    acc += e3 * dot((pixel1 + pixel2), lumaWeights);\n" +
                "    dir += dirPerpen;\n" +
                "    pixel1 = texture2D(inputImageTexture0, textureCoordinate - dir).rgb;\n" +
                "    pixel2 = texture2D(inputImageTexture0, textureCoordinate + dir).rgb;\n" +
                "    acc += e4 * dot((pixel1 + pixel2), lumaWeights);\n" +
                "    dir += dirPerpen;\n" +
                "    pixel1 = texture2D(inputImageTexture0, textureCoordinate - dir).rgb;\n" +
                "    pixel2 = texture2D(inputImageTexture0, textureCoordinate + dir).rgb;\n" +
                "    acc += e5 * dot((pixel1 + pixel2), lumaWeights);\n" +
                "    dir += dirPerpen;\n" +
                "    pixel1 = texture2D(inputImageTexture0, textureCoordinate - dir).rgb;\n" +
                "    pixel2 = texture2D(inputImageTexture0, textureCoordinate + dir).rgb;\n" +
                "    acc += e6 * dot((pixel1 + pixel2), lumaWeights);\n" +
                "    acc *= normalizer;\n" +
                "    float total = (acc.x - (acc.y * 0.99)) * 300.0;\n" +
                "    gl_FragColor = vec4(step(0.8, total), gradient, texel2.a);\n" +
                "}\n"
    }

    private var sizeUniformLocation = 0
    private val sizeUniformName = "one_o_size"

    override fun initShaderHandles() {
        super.initShaderHandles()
        sizeUniformLocation = GLES20.glGetUniformLocation(programHandle, sizeUniformName)
    }

    /**
     * Sends the reciprocal size on every pass, so the perpendicular steps stay one texel long.
     */
    override fun passShaderValues() {
        super.passShaderValues()
        GLES20.glUniform2f(sizeUniformLocation, 1f / this.width, 1f / this.height)
    }
}
