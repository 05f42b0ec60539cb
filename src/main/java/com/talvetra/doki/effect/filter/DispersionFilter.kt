/*
 * Applies a radial color-dispersion effect around the image center. Pixels closer than radius to
 * (0.5, 0.5) pass through. Pixels farther out average samples taken along the tangent direction,
 * tinted so that red, green and blue come from different sample offsets. initShaderHandles
 * resolves the three uniform locations, and passShaderValues then writes fixed values for them on
 * every pass.
 */
package com.talvetra.doki.effect.filter

import android.opengl.GLES20
import project.android.imageprocessing.filter.BasicFilter

class DispersionFilter : BasicFilter() {

    /**
     * Uniform locations set by initShaderHandles and read by passShaderValues.
     */
    private var radiusHandle = 0
    private var refractionHandle = 0
    private var strengthHandle = 0

    /**
     * These names must match the uniform declarations in getFragmentShader.
     */
    private val radiusUniform = "radius"
    private val refractionUniform = "refraction"
    private val strengthUniform = "strength"

    /**
     * The sample offset grows as func * (1 + i)^2 for i from 0 toward 1, so samples span func to
     * nearly 4 * func. foo = 3 * func measures that span and picks 4, 8, 16 or 32 taps. With the
     * fixed uniforms, a pixel 0.5 from center has dis 0.2 and func 0.015, so foo = 0.045 gives 16
     * taps. The loop handles four taps per iteration, and apply_weight gives each channel half the
     * taps. fscale = 2 / taps therefore makes each channel's weights sum to 1. Alpha is forced to
     * 1.0.
     */
    override fun getFragmentShader() = "precision highp float;\n" +
            "uniform sampler2D inputImageTexture0;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform float radius;\n" +
            "uniform float refraction;\n" +
            "uniform float strength;\n\n" +
            prismDistanceShader() + "\n" +
            sqrShader() + "\n" +
            applyWeightShader() +
            "\nvoid main() {\n" +
            "    vec2 p = textureCoordinate;\n" +
            "    vec2 v = p - vec2(0.5, 0.5);\n" +
            "    float dis = prism_distance(v);\n" +
            "    if (dis < radius || strength == 0.0) {\n" +
            "        gl_FragColor = texture2D(inputImageTexture0, p);\n" +
            "        return;\n" +
            "    }\n" +
            "    v = normalize(v);\n" +
            "    v = vec2(-v.y, v.x);\n" +
            "    dis -= radius;\n" +
            "    float func = dis * refraction * strength;\n" +
            "    float len0 = func * 1.0;\n" +
            "    float len1 = func * 4.0;\n" +
            "    vec2 p0 = vec2(p - v * len0);\n" +
            "    vec2 p1 = vec2(p - v * len1);\n" +
            "    float foo = distance(p0, p1);\n" +
            "    int taps = 32;\n" +
            "    if (foo < 0.01) {\n" +
            "        taps = 4;\n" +
            "    } else if (foo < 0.04) {\n" +
            "        taps = 8;\n" +
            "    } else if (foo < 0.1) {\n" +
            "        taps = 16;\n" +
            "    } else {\n" +
            "        taps = 32;\n" +
            "    }\n" +
            "    float step_ = 1.0 / float(taps);\n" +
            "    float fscale = step_ * 2.0;\n" +
            "    vec3 final = vec3(0.0);\n" +
            "    for (float i = 0.0; i < 1.0; i += step_ * 4.0) {\n" +
            "        float i0 = i + step_ * 0.0;\n" +
            "        float i1 = i + step_ * 1.0;\n" +
            "        float i2 = i + step_ * 2.0;\n" +
            "        float i3 = i + step_ * 3.0;\n" +
            "        float len0 = func * sqr(1.0 + i0);\n" +
            "        float len1 = func * sqr(1.0 + i1);\n" +
            "        float len2 = func * sqr(1.0 + i2);\n" +
            "        float len3 = func * sqr(1.0 + i3);\n" +
            "        vec3 col0 = texture2D(inputImageTexture0, vec2(p - v * len0)).rgb;\n" +
            "        vec3 col1 = texture2D(inputImageTexture0, vec2(p - v * len1)).rgb;\n" +
            "        vec3 col2 = texture2D(inputImageTexture0, vec2(p - v * len2)).rgb;\n" +
            "        vec3 col3 = texture2D(inputImageTexture0, vec2(p - v * len3)).rgb;\n" +
            "        final += apply_weight(i0, col0);\n" +
            "        final += apply_weight(i1, col1);\n" +
            "        final += apply_weight(i2, col2);\n" +
            "        final += apply_weight(i3, col3);\n" +
            "    }\n" +
            "    final *= fscale;\n" +
            "    gl_FragColor = vec4(final.rgb, 1.0);\n" +
            "}\n"

    override fun initShaderHandles() {
        super.initShaderHandles()

        radiusHandle = GLES20.glGetUniformLocation(this.programHandle, radiusUniform)
        refractionHandle = GLES20.glGetUniformLocation(this.programHandle, refractionUniform)
        strengthHandle = GLES20.glGetUniformLocation(this.programHandle, strengthUniform)
    }

    override fun passShaderValues() {
        super.passShaderValues()

        // With these values the farthest corner, about 0.707 from center, gives func near 0.031
        // and foo near 0.092, so the 32-tap branch is not reached.
        GLES20.glUniform1f(radiusHandle, 0.3f)
        GLES20.glUniform1f(refractionHandle, 0.15f)
        GLES20.glUniform1f(strengthHandle, 0.5f)
    }

    /**
     * Masks channels by the sample's position i in 0..1: the first quarter keeps blue, the second
     * cyan, the third yellow and the last red.
     */
    private fun applyWeightShader() = "vec3 apply_weight(float i, vec3 col) {\n" +
            "   if (i < 0.25) {\n" +
            "       col *= vec3(0.0, 0.0, 1.0);\n" +
            "   } else if (i < 0.5) {\n" +
            "       col *= vec3(0.0, 1.0, 1.0);\n" +
            "   } else if (i < 0.75) {\n" +
            "       col *= vec3(1.0, 1.0, 0.0);\n" +
            "   } else {\n" +
            "       col *= vec3(1.0, 0.0, 0.0);\n" +
            "   }\n" +
            "   return col;\n" +
            "}\n"

    private fun prismDistanceShader() = "float prism_distance(vec2 v) {\n" +
            "   return length(v);\n" +
            "}\n"

    private fun sqrShader() = "float sqr(float a) {\n" +
            "   return a * a;\n" +
            "}\n"
}
