/*
 * Blurs the first input along curved paths traced through a flow field held in the second input's
 * green and blue channels, so the smoothing follows the field rather than a straight line. All
 * pixel work happens in the fragment shader. The class only looks up the one_o_size location once
 * in initShaderHandles and uploads (1/width, 1/height) on each passShaderValues, which turns the
 * shader's texel offsets into texture coordinates.
 */
package com.talvetra.doki.beautyfilter

import android.opengl.GLES20

import project.android.imageprocessing.filter.MultiInputFilter

// Smears input 0 along the flow field encoded in input 1 (yz), following it forward and backward.
class GradientSmearFilter : MultiInputFilter(2) {
    /**
     * Each step reads the flow again at the point just reached. pointer accumulates flow vectors
     * in texel units: the forward path adds the vector found at its own position, and the backward
     * path subtracts the one found at its own position, so both paths bend with the field. Where
     * yz is (0.5, 0.5) the flow is zero, so a uniform zero field puts every sample on the pixel
     * itself.
     */
    override fun getFragmentShader(): String {
        // The step weights e1..e7 are fixed, fall slowly, and have no color term. The center
        // counts once and each step twice, so the total weight is 1 + 2 * allE. normalizer = 0.5 /
        // (allE + 0.5) is exactly its inverse: the e values sum to about 6.446, giving about
        // 0.072. allE is summed in the shader, so changing an e keeps the normalization right.
        // Alpha comes from the center texel, because only rgb is accumulated.
        return "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "uniform sampler2D inputImageTexture1;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform vec2 one_o_size;\n" +
                "void main() {\n" +
                "    const float e1 = 0.97938218133124;\n" +
                "    const float e2 = 0.959189457109138;\n" +
                "    const float e3 = 0.939413062813476;\n" +
                "    const float e4 = 0.920044414629323;\n" +
                "    const float e5 = 0.901075105721291;\n" +
                "    const float e6 = 0.882496902584595;\n" +
                "    const float e7 = 0.864301741471364;\n" +
                "    const float allE = e1 + e2 + e3 + e4 + e5 + e6 + e7;\n" +
                "    const float normalizer = 0.5 / (allE + 0.5);\n" +
                "    vec2 textureCoordinate = textureCoordinate;\n" +
                "    vec2 pointer = (texture2D(inputImageTexture1, textureCoordinate).yz * 2.0) - 1.0;\n" +
                "    vec2 pointerRBack = -pointer;\n" +
                "    vec4 acc = texture2D(inputImageTexture0, textureCoordinate);\n" +
                "    vec2 ptrTexCoord = pointer * one_o_size + textureCoordinate;\n" +
                "    vec2 ptrBackTexCoord = pointerRBack * one_o_size + textureCoordinate;\n" +
                "    acc.rgb += e1 * (texture2D(inputImageTexture0, ptrTexCoord).xyz + texture2D(inputImageTexture0, ptrBackTexCoord).xyz);\n" +
                "    pointer += (texture2D(inputImageTexture1, ptrTexCoord).yz * 2.0) - 1.0;\n" +
                "    pointerRBack -= (texture2D(inputImageTexture1, ptrBackTexCoord).yz * 2.0) - 1.0;\n" +
                "    ptrTexCoord = pointer * one_o_size + textureCoordinate;\n" +
                "    ptrBackTexCoord = pointerRBack * one_o_size + textureCoordinate;" +
                "    acc.rgb += e2 * (texture2D(inputImageTexture0, ptrTexCoord).xyz + texture2D(inputImageTexture0, ptrBackTexCoord).xyz);\n" +
                "    pointer += (texture2D(inputImageTexture1, ptrTexCoord).yz * 2.0) - 1.0;\n" +
                "    pointerRBack -= (texture2D(inputImageTexture1, ptrBackTexCoord).yz * 2.0) - 1.0;\n" +
                "    ptrTexCoord = pointer * one_o_size + textureCoordinate;\n" +
                "    ptrBackTexCoord = pointerRBack * one_o_size + textureCoordinate;" +
                "    acc.rgb += e3 * (texture2D(inputImageTexture0, ptrTexCoord).xyz + texture2D(inputImageTexture0, ptrBackTexCoord).xyz);\n" +
                "    pointer += (texture2D(inputImageTexture1, ptrTexCoord).yz * 2.0) - 1.0;\n" +
                "    pointerRBack -= (texture2D(inputImageTexture1, ptrBackTexCoord).yz * 2.0) - 1.0;\n" +
                "    ptrTexCoord = pointer * one_o_size + textureCoordinate;\n" +
                "    ptrBackTexCoord = pointerRBack * one_o_size + textureCoordinate;" +
                "    acc.rgb += e4 * (texture2D(inputImageTexture0, ptrTexCoord).xyz + texture2D(inputImageTexture0, ptrBackTexCoord).xyz);\n" +
                "    pointer += (texture2D(inputImageTexture1, ptrTexCoord).yz * 2.0) - 1.0;\n" +
                "    pointerRBack -= (texture2D(inputImageTexture1, ptrBackTexCoord).yz * 2.0) - 1.0;\n" +
                "    ptrTexCoord = pointer * one_o_size + textureCoordinate;\n" +
                "    ptrBackTexCoord = pointerRBack * one_o_size + textureCoordinate;" +
                "    acc.rgb += e5 * (texture2D(inputImageTexture0, ptrTexCoord).xyz + texture2D(inputImageTexture0, ptrBackTexCoord).xyz);\n" +
                "    pointer += (texture2D(inputImageTexture1, ptrTexCoord).yz * 2.0) - 1.0;\n" +
                "    pointerRBack -= (texture2D(inputImageTexture1, ptrBackTexCoord).yz * 2.0) - 1.0;\n" +
                "    ptrTexCoord = pointer * one_o_size + textureCoordinate;\n" +
                "    ptrBackTexCoord = pointerRBack * one_o_size + textureCoordinate;" +
                "    acc.rgb += e6 * (texture2D(inputImageTexture0, ptrTexCoord).xyz + texture2D(inputImageTexture0, ptrBackTexCoord).xyz);\n" +
                "    pointer += (texture2D(inputImageTexture1, ptrTexCoord).yz * 2.0) - 1.0;\n" +
                "    pointerRBack -= (texture2D(inputImageTexture1, ptrBackTexCoord).yz * 2.0) - 1.0;\n" +
                "    ptrTexCoord = pointer * one_o_size + textureCoordinate;\n" +
                "    ptrBackTexCoord = pointerRBack * one_o_size + textureCoordinate;" +
                "    acc.rgb += e7 * (texture2D(inputImageTexture0, ptrTexCoord).xyz + texture2D(inputImageTexture0, ptrBackTexCoord).xyz);\n" +
                "    gl_FragColor = vec4(acc.rgb * normalizer, acc.a);\n" +
                "}\n"
    }

    /**
     * Cached location of one_o_size; it is 0 until initShaderHandles runs.
     */
    private var sizeUniformLocation = 0
    private val sizeUniformName = "one_o_size"

    /**
     * Caches the location once after the base setup, so the per-frame upload needs no lookup.
     */
    override fun initShaderHandles() {
        super.initShaderHandles()
        sizeUniformLocation = GLES20.glGetUniformLocation(programHandle, sizeUniformName)
    }

    /**
     * Uploads the reciprocal output size on every pass, so offsets follow the current width and
     * height.
     */
    override fun passShaderValues() {
        super.passShaderValues()
        GLES20.glUniform2f(sizeUniformLocation, 1f / this.width, 1f / this.height)
    }
}
