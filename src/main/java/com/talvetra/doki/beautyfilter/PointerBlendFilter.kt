/*
 * Combines two inputs: input 0 carries a value in red and a pixel offset in green and blue. The
 * shader follows those offsets as a chain nine steps forward and nine steps backward, summing
 * weighted red values. The normalized sum then darkens the color read from input 1 at the same
 * coordinate. initShaderHandles looks up the one_o_size uniform, and passShaderValues feeds it the
 * reciprocal output size on each pass, so offsets in pixels become texture-coordinate steps.
 */
package com.talvetra.doki.beautyfilter

import android.opengl.GLES20
import project.android.imageprocessing.filter.MultiInputFilter

class PointerBlendFilter : MultiInputFilter(2) {
    /**
     * Location of one_o_size; if the name is not found glGetUniformLocation yields -1, and GL
     * ignores glUniform calls on location -1.
     */
    private var oneOverSizeHandle = 0
    /**
     * Must match the uniform declared in getFragmentShader.
     */
    private val oneOverSizeName = "one_o_size"

    override fun initShaderHandles() {
        super.initShaderHandles()
        // Runs after the superclass call so programHandle refers to the program whose uniforms are
        // being queried.
        oneOverSizeHandle = GLES20.glGetUniformLocation(this.programHandle, oneOverSizeName)
    }

    override fun passShaderValues() {
        super.passShaderValues()
        // For a 720 x 1280 output this sends (1/720, 1/1280), so one decoded offset unit moves the
        // sample exactly one pixel along that axis.
        GLES20.glUniform2f(oneOverSizeHandle, 1f / width, 1f / height)
    }

    /**
     * Offsets are stored in 0..1 and decoded with * 2 - 1 into -1..1 pixels. Each step adds the
     * offset read at the current chain position, so the path bends with the field. The backward
     * chain starts from the negated offset and subtracts the offsets it meets. The weights e1..e9
     * shrink with each step and allE is their sum, so when every red value is 1.0, acc = 1 + 2 *
     * allE and acc * normalizer = 1.0. After smoothstep, a = 1 - finale scales red by 1 - a cubed
     * and green and blue by 1 - a squared. For example, finale 0.5 gives 0.875 and 0.75, and alpha
     * stays as in input 1.
     */
    override fun getFragmentShader() = "precision highp float;\n" +
            "uniform sampler2D inputImageTexture0;\n" +
            "uniform sampler2D inputImageTexture1;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform vec2 one_o_size;\n" +
            "void main() {\n" +
            "    const float e1 = 0.985636560140371;\n" +
            "    const float e2 = 0.971479428685342;\n" +
            "    const float e3 = 0.957525642336553;\n" +
            "    const float e4 = 0.943772280358799;\n" +
            "    const float e5 = 0.93021646396868;\n" +
            "    const float e6 = 0.916855355732029;\n" +
            "    const float e7 = 0.903686158969993;\n" +
            "    const float e8 = 0.890706117173648;\n" +
            "    const float e9 = 0.87791251342702;\n" +
            "    const float allE = 8.377790520792435;\n" +
            "    const float allE05 = allE + 0.5;\n" +
            "    const float normalizer = 0.5 / allE05;" +
            "    vec2 textureCoordinate = textureCoordinate;\n" +
            "    vec4 texel = texture2D(inputImageTexture0, textureCoordinate);\n" +
            "    vec2 pointer = texel.yz * 2.0 - 1.0;\n" +
            "    vec2 pointerRBack = -pointer;\n" +
            "    float acc = texel.x;;\n" +
            "    vec4 texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n" +
            "    vec4 texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n" +
            "    acc += (e1 * (texelPtr.x + texelPtrBack.x));\n" +
            "    pointer += (texelPtr.yz * 2.0 - 1.0);\n" +
            "    pointerRBack += -(texelPtrBack.yz * 2.0 - 1.0);\n" +
            "    texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n" +
            "    texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n" +
            "    acc += (e2 * (texelPtr.x + texelPtrBack.x));\n" +
            "    pointer += (texelPtr.yz * 2.0 - 1.0);\n" +
            "    pointerRBack += -(texelPtrBack.yz * 2.0 - 1.0);\n" +
            "    texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n" +
            "    texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n" +
            "    acc += (e3 * (texelPtr.x + texelPtrBack.x));\n" +
            "    pointer += (texelPtr.yz * 2.0 - 1.0);\n" +
            "    pointerRBack += -(texelPtrBack.yz * 2.0 - 1.0);\n" +
            "    texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n" +
            "    texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n" +
            "    acc += (e4 * (texelPtr.x + texelPtrBack.x));\n" +
            "    pointer += (texelPtr.yz * 2.0 - 1.0);\n" +
            "    pointerRBack += -(texelPtrBack.yz * 2.0 - 1.0);\n" +
            "    texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n" +
            "    texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n" +
            "    acc += (e5 * (texelPtr.x + texelPtrBack.x));\n" +
            "    pointer += (texelPtr.yz * 2.0 - 1.0);\n" +
            "    pointerRBack += -(texelPtrBack.yz * 2.0 - 1.0);\n" +
            "    texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n" +
            "    texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n" +
            "    acc += (e6 * (texelPtr.x + texelPtrBack.x));\n" +
            "    pointer += (texelPtr.yz * 2.0 - 1.0);\n" +
            "    pointerRBack += -(texelPtrBack.yz * 2.0 - 1.0);\n" +
            "    texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n" +
            "    texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n" +
            "    acc += (e7 * (texelPtr.x + texelPtrBack.x));\n" +
            "    pointer += (texelPtr.yz * 2.0 - 1.0);\n" +
            "    pointerRBack += -(texelPtrBack.yz * 2.0 - 1.0);\n" +
            "    texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n" +
            "    texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n" +
            "    acc += (e8 * (texelPtr.x + texelPtrBack.x));\n" +
            "    pointer += (texelPtr.yz * 2.0 - 1.0);\n" +
            "    pointerRBack += -(texelPtrBack.yz * 2.0 - 1.0);\n" +
            "    texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n" +
            "    texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n" +
            "    acc += (e9 * (texelPtr.x + texelPtrBack.x));\n" +
            "    float finale = smoothstep(0.0, 0.8, acc * normalizer);\n" +
            "    vec4 composite = texture2D(inputImageTexture1, textureCoordinate);\n" +
            "    float overlayeralfa = 1.0 - finale;\n" +
            "    float overlayeralfa2 = overlayeralfa * overlayeralfa;\n" +
            "    composite.xyz *= (1.0 - vec3(overlayeralfa2 * overlayeralfa, overlayeralfa2, overlayeralfa2));\n" +
            "    gl_FragColor = composite;\n" +
            "}\n"
}
