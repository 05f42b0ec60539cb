/*
 * Smooths the first input while keeping its edges, by averaging each pixel with pixels stepped
 * along a per-pixel direction read from the second input's green and blue channels, which are
 * centered on 0.5. All pixel work happens in the fragment shader that getFragmentShader returns.
 * The Kotlin side only supplies the one_o_size uniform: initShaderHandles looks up its location
 * once, and passShaderValues uploads its value on every pass. initShaderHandles has to run before
 * passShaderValues, because until then sizeUniformLocation still holds 0 instead of the location
 * found in the program.
 */
package com.talvetra.doki.beautyfilter

import android.opengl.GLES20

import project.android.imageprocessing.filter.MultiInputFilter

// Edge-preserving blur: samples input 0 along the direction encoded in input 1 (yz),
// weighting each sample by distance and color similarity to the center pixel.
class GradientBilateralFilter: MultiInputFilter(2) {
    /**
     * The shader maps green and blue of input 1 from 0..1 to -1..1 and scales them by one_o_size,
     * so one unit of direction is one texel. For example, yz = (1.0, 0.5) gives a step of one
     * texel to the right, and yz = (0.5, 0.5) gives a zero step. It then samples input 0 at 1 to
     * 13 step lengths on both sides of the pixel, 26 samples plus the center. The step is not
     * normalized, so a shorter vector pulls the whole reach in toward the pixel.
     */
    override fun getFragmentShader(): String {
        // Each sample's weight is its fixed distance factor (e1..e13, shrinking with each step)
        // times exp(colorCoeff * squared RGB distance to the center). colorCoeff is negative, so
        // an identical color gets factor 1 and a different one less. A difference of 0.1 in every
        // channel gives 0.03 * -42.5 ≈ -1.28, and exp of that is about 0.28. The center counts
        // with weight 1 (acc starts at current, norm at 1.0), so norm never drops below 1. With a
        // zero step every sample equals the center, and the output equals the input.
        return "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "uniform sampler2D inputImageTexture1;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform vec2 one_o_size;\n" +
                "void main() {\n" +
                "    const float e1 = 0.988271401356241;\n" +
                "    const float e2 = 0.953904530959261;\n" +
                "    const float e3 = 0.899261605216507;\n" +
                "    const float e4 = 0.827979618991254;\n" +
                "    const float e5 = 0.744570281260627;\n" +
                "    const float e6 = 0.653949489164821;\n" +
                "    const float e7 = 0.560964228020487;\n" +
                "    const float e8 = 0.469979144541389;\n" +
                "    const float e9 = 0.384569166460331;\n" +
                "    const float e10 = 0.307342621490961;\n" +
                "    const float e11 = 0.239896315301889;\n" +
                "    const float e12 = 0.182884466374303;\n" +
                "    const float e13 = 0.136170338566515;\n" +
                "    const float colorCoeff = -42.504097990103618;" +
                "    vec2 textureCoordinate = textureCoordinate;\n" +
                "    vec2 gradient = texture2D(inputImageTexture1, textureCoordinate).yz;\n" +
                "    gradient = (gradient * 2.0 - 1.0) * one_o_size;\n" +
                "    vec4 texel = texture2D(inputImageTexture0, textureCoordinate);\n" +
                "    vec3 current = texel.rgb;\n" +
                "    vec3 acc = current;\n" +
                "    vec2 gradientAcc = gradient;\n" +
                "    vec3 rightCur;\n" +
                "    vec3 leftCur;\n" +
                "    float norm = 1.0;\n" +
                "    vec3 right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;\n" +
                "    vec3 left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;\n" +
                "    rightCur = right - current;\n" +
                "    leftCur = left - current;\n" +
                "    float coeffr = exp(dot(rightCur, rightCur) * colorCoeff);\n" +
                "    float coeffl = exp(dot(leftCur, leftCur) * colorCoeff);\n" +
                "    norm += e1 * (coeffr + coeffl);\n" +
                "    acc += e1 * (coeffr * right + coeffl * left);\n" +
                "    gradientAcc += gradient;\n" +
                "    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;\n" +
                "    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;\n" +
                "    rightCur = right - current;\n" +
                "    leftCur = left - current;\n" +
                "    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);\n" +
                "    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);\n" +
                "    norm += e2 * (coeffr + coeffl);\n" +
                "    acc += e2 * (coeffr * right + coeffl * left);\n" +
                "    gradientAcc += gradient;\n" +
                "    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;\n" +
                "    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;\n" +
                "    rightCur = right - current;\n" +
                "    leftCur = left - current;\n" +
                "    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);\n" +
                "    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);\n" +
                "    norm += e3 * (coeffr + coeffl);\n" +
                "    acc += e3 * (coeffr * right + coeffl * left);\n" +
                "    gradientAcc += gradient;\n" +
                "    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;\n" +
                "    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;\n" +
                "    rightCur = right - current;\n" +
                "    leftCur = left - current;\n" +
                "    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);\n" +
                "    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);\n" +
                "    norm += e4 * (coeffr + coeffl);\n" +
                "    acc += e4 * (coeffr * right + coeffl * left);\n" +
                "    gradientAcc += gradient;\n" +
                "    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;\n" +
                "    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;\n" +
                "    rightCur = right - current;\n" +
                "    leftCur = left - current;\n" +
                "    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);\n" +
                "    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);\n" +
                "    norm += e5 * (coeffr + coeffl);\n" +
                "    acc += e5 * (coeffr * right + coeffl * left);\n" +
                "    gradientAcc += gradient;\n" +
                "    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;\n" +
                "    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;\n" +
                "    rightCur = right - current;\n" +
                "    leftCur = left - current;\n" +
                "    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);\n" +
                "    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);\n" +
                "    norm += e6 * (coeffr + coeffl);\n" +
                "    acc += e6 * (coeffr * right + coeffl * left);\n" +
                "    gradientAcc += gradient;\n" +
                "    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;\n" +
                "    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;\n" +
                "    rightCur = right - current;\n" +
                "    leftCur = left - current;\n" +
                "    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);\n" +
                "    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);\n" +
                "    norm += e7 * (coeffr + coeffl);\n" +
                "    acc += e7 * (coeffr * right + coeffl * left);\n" +
                "    gradientAcc += gradient;\n" +
                "    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;\n" +
                "    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;\n" +
                "    rightCur = right - current;\n" +
                "    leftCur = left - current;\n" +
                "    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);\n" +
                "    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);\n" +
                "    norm += e8 * (coeffr + coeffl);\n" +
                "    acc += e8 * (coeffr * right + coeffl * left);\n" +
                "    gradientAcc += gradient;\n" +
                "    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;\n" +
                "    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;\n" +
                "    rightCur = right - current;\n" +
                "    leftCur = left - current;\n" +
                "    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);\n" +
                "    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);\n" +
                "    norm += e9 * (coeffr + coeffl);\n" +
                "    acc += e9 * (coeffr * right + coeffl * left);\n" +
                "    gradientAcc += gradient;\n" +
                "    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;\n" +
                "    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;\n" +
                "    rightCur = right - current;\n" +
                "    leftCur = left - current;\n" +
                "    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);\n" +
                "    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);\n" +
                "    norm += e10 * (coeffr + coeffl);\n" +
                "    acc += e10 * (coeffr * right + coeffl * left);\n" +
                "    gradientAcc += gradient;\n" +
                "    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;\n" +
                "    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;\n" +
                "    rightCur = right - current;\n" +
                "    leftCur = left - current;\n" +
                "    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);\n" +
                "    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);\n" +
                "    norm += e11 * (coeffr + coeffl);\n" +
                "    acc += e11 * (coeffr * right + coeffl * left);\n" +
                "    gradientAcc += gradient;\n" +
                "    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;\n" +
                "    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;\n" +
                "    rightCur = right - current;\n" +
                "    leftCur = left - current;\n" +
                "    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);\n" +
                "    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);\n" +
                "    norm += e12 * (coeffr + coeffl);\n" +
                "    acc += e12 * (coeffr * right + coeffl * left);\n" +
                "    gradientAcc += gradient;\n" +
                "    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;\n" +
                "    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;\n" +
                "    rightCur = right - current;\n" +
                "    leftCur = left - current;\n" +
                "    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);\n" +
                "    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);\n" +
                "    norm += e13 * (coeffr + coeffl);\n" +
                "    acc += e13 * (coeffr * right + coeffl * left);\n" +
                "    gl_FragColor = vec4(acc / norm, texel.a);\n" +
                "}\n"
    }

    /**
     * Holds the cached location of one_o_size. It is 0 until initShaderHandles assigns it, and -1
     * if the program has no active uniform of that name; GL silently ignores glUniform2f calls on
     * -1.
     */
    private var sizeUniformLocation = 0
    /**
     * Must match the uniform name in getFragmentShader exactly. On a mismatch the lookup returns
     * -1 and the uniform keeps its link-time value of zero, so every sample lands on the center
     * pixel and the filter returns its input unchanged.
     */
    private val sizeUniformName = "one_o_size"

    /**
     * Runs the base setup first, then caches the uniform location so that passShaderValues does
     * not query GL on every frame.
     */
    override fun initShaderHandles() {
        super.initShaderHandles()
        // The lookup only finds uniforms the shader compiler keeps. one_o_size scales every sample
        // offset, so it stays active.
        sizeUniformLocation = GLES20.glGetUniformLocation(programHandle, sizeUniformName)
    }

    /**
     * After the base values are sent, uploads (1/width, 1/height), which turns the shader's
     * direction units into texture-coordinate offsets of one texel. For a 720 x 1280 output this
     * is about (0.00139, 0.00078). The size is read fresh on each pass.
     */
    override fun passShaderValues() {
        super.passShaderValues()
        GLES20.glUniform2f(sizeUniformLocation, 1f / this.width, 1f / this.height)
    }
}
