/*
 * Posterizes an image in CIE Lab space. For each pixel, the fragment shader converts sRGB through
 * XYZ to a Lab value normalized to roughly 0..1. It snaps lightness to one of seven levels, leaves
 * a and b untouched, and converts back through XYZ to RGB. Each private function returns one GLSL
 * function as a string, and getFragmentShader places them ahead of main; alpha is copied from the
 * input texel.
 */
package com.talvetra.doki.beautyfilter

import project.android.imageprocessing.filter.BasicFilter

class LabColorFilter : BasicFilter() {

    /**
     * The helpers are concatenated in dependency order because GLSL needs a function declared
     * before it is called: rgb2Xyz and xyz2Lab precede rgb2Lab, and lab2Xyz and xyz2rgb precede
     * lab2rgb. In main, floor(L * 6.0 + 0.5) rounds to the nearest sixth, for example L = 0.4
     * gives floor(2.9) = 2, which becomes 0.3334, and the clamp keeps that index within 0..6.
     */
    override fun getFragmentShader() = "precision highp float;\n" +
            "uniform sampler2D inputImageTexture0;\n" +
            "varying vec2 textureCoordinate;\n\n" +
            rgbToXyzShader() + "\n" +
            xyzToLabShader() + "\n" +
            rgbToLabShader() + "\n" +
            lab2XyzShader() + "\n" +
            xyzToRgbShader() + "\n" +
            labToRgbShader() +
            "\nvoid main() {\n" +
            "    vec4 texel = texture2D(inputImageTexture0, textureCoordinate);\n" +
            "    vec3 color = clamp(rgb2Lab(texel.xyz), 0.0, 1.0);\n" +
            "    gl_FragColor = vec4(lab2rgb(vec3(floor(color.x * 6.0 + 0.5) * 0.1667, color.yz)), texel.a);\n" +
            "}\n"

    /**
     * This is the inverse of the CIE Lab transform, using the D65 white point (95.047, 100, 108.883).
     * The threshold 0.206897 is 6/29.
     */
    private fun lab2XyzShader() = "vec3 lab2Xyz(vec3 c) {\n" +
            "   const float one_o_116 = 0.008620689655172;\n" +
            "   const float one_o_116_scale_16 = 0.137931034482759;\n" +
            "   const float one_o_7787 = 0.128419160138693;\n" +
            "   const float one_o_500 = 0.002;\n" +
            "   const float one_o_200 = 0.005;\n" +
            "   float fy = (c.x + 16.0) * one_o_116;\n" +
            "   vec3 f = vec3( (c.y * one_o_500 + fy), fy, (fy - c.z * one_o_200));\n" +
            "   bvec3 lowerMult = bvec3(f.x <= 0.206897, f.y <= 0.206897, f.z <= 0.206897);\n" +
            "   bvec3 upperMult = bvec3(f.x >= 0.206897, f.y >= 0.206897, f.z >= 0.206897);\n" +
            "   vec3 lower = ((f - one_o_116_scale_16) * one_o_7787) * vec3(lowerMult);\n" +
            "   vec3 upper = (f * f * f) * vec3(upperMult);\n" +
            "   vec3 fyxz = lower + upper;\n" +
            "   return fyxz * vec3(95.047, 100.000, 108.883);\n" +
            "}\n"

    /**
     * Undoes the normalization of rgb2Lab by subtracting 0.5 from a and b and scaling by (100,
     * 254, 254), so lab2Xyz receives L in 0..100 and signed a and b.
     */
    private fun labToRgbShader() = "vec3 lab2rgb(vec3 c) {\n" +
            "    return xyz2rgb(lab2Xyz((c - vec3(0.0, 0.5, 0.5)) * vec3(100.0, 254.0, 254.0)));\n" +
            "}\n"

    /**
     * Scales Lab into roughly 0..1 so main can clamp and quantize it: L is multiplied by 0.01, and
     * a and b are scaled, halved and offset by 0.5 so zero chroma lands on 0.5.
     */
    private fun rgbToLabShader() = "vec3 rgb2Lab(vec3 rgbcolor) {\n" +
            "   const vec2 rgb2Lab_Coeffs = vec2(0.01, 0.007874015748031);\n" +
            "   vec3 lab = xyz2Lab(rgb2Xyz(rgbcolor));\n" +
            "   return lab * rgb2Lab_Coeffs.xyy * vec3(1.0, 0.5, 0.5) + vec3(0.0, 0.5, 0.5);\n" +
            "}\n"

    /**
     * Linearizes sRGB with its piecewise curve, linear at or below 0.04045 and a 2.4 power above,
     * choosing segments by multiplying with bvec3 masks cast to 0.0 or 1.0 instead of branching. A
     * vec3 times a mat3 dots the vector with each column, so the three vec3 arguments act as
     * matrix rows.
     */
    private fun rgbToXyzShader() = "vec3 rgb2Xyz(vec3 rgbcolor) {\n" +
            "   const float rgb2xyz_linearseg_coeff = 0.077399380804954;\n" +
            "   const float rgb2xyz_powseg_coeff = 0.947867298578199;\n" +
            "   bvec3 lowerMult = bvec3(rgbcolor.x <= 0.04045, rgbcolor.y <= 0.04045, rgbcolor.z <= 0.04045);\n" +
            "   bvec3 upperMult = bvec3(rgbcolor.x >= 0.04045, rgbcolor.y >= 0.04045, rgbcolor.z >= 0.04045);\n" +
            "   vec3 lower = (rgbcolor * rgb2xyz_linearseg_coeff) * vec3(lowerMult);\n" +
            "   vec3 upper = (pow((rgbcolor + 0.055) * rgb2xyz_powseg_coeff, vec3(2.4))) * vec3(upperMult);\n" +
            "   vec3 xyzcolor = lower + upper;\n" +
            "   return 100.0 * xyzcolor * mat3(vec3(0.4124, 0.3576, 0.1805), vec3(0.2126, 0.7152, 0.0722), vec3(0.0193, 0.1192, 0.9505));\n" +
            "}\n"

    /**
     * Uses the same mask technique for the linear and cube-root segments, then takes L from the Y
     * term and a and b from the X-Y and Y-Z differences.
     */
    private fun xyzToLabShader() = "vec3 xyz2Lab(vec3 xyzcolor) {\n" +
            "   const vec3 xyz2Lab_Coeff = vec3(0.010521110608436, 0.01, 0.009184170164305);\n" +
            "   const vec3 xyz2Lab_powseg_term = vec3(0.333333333333333);\n" +
            "   const float xyz2Lab_linearseg_val = 0.137931034482759;\n" +
            "   vec3 tem = xyzcolor * xyz2Lab_Coeff;\n" +
            "   bvec3 lowerMult = bvec3(tem.x <= 0.008856, tem.y <= 0.008856, tem.z <= 0.008856);\n" +
            "   bvec3 upperMult = bvec3(tem.x >= 0.008856, tem.y >= 0.008856, tem.z >= 0.008856);\n" +
            "   vec3 lower = ((7.787 * tem) + xyz2Lab_linearseg_val) * vec3(lowerMult);\n" +
            "   vec3 upper = pow(tem, xyz2Lab_powseg_term) * vec3(upperMult);\n" +
            "   vec3 v = lower + upper;\n" +
            "   return vec3(v.y, v.x - v.y, v.y - v.z) * vec3(116.0, 500.0, 200.0) - vec3(16.0, 0.0, 0.0);\n" +
            "}\n"

    /**
     * Inverse of rgb2Xyz: rescales XYZ from 0..100, applies the inverse matrix in the same
     * row-vector convention, then re-encodes sRGB with a linear segment at or below 0.0031308;
     * results are not clamped.
     */
    private fun xyzToRgbShader() = "vec3 xyz2rgb(vec3 xyzcolor) {\n" +
            "   const mat3 varMat = mat3(vec3(3.2406, -1.5372, -0.4986), vec3(-0.9689, 1.8758, 0.0415), vec3(0.0557, -0.2040, 1.0570));\n" +
            "   const float one_o_100 = 0.01;\n" +
            "   const float one_o_24 = 0.416666666666667;\n" +
            "   vec3 temp = (xyzcolor * one_o_100) * varMat;\n" +
            "   bvec3 lowerMult = bvec3(temp.x <= 0.0031308, temp.y <= 0.0031308, temp.z <= 0.0031308);\n" +
            "   bvec3 upperMult = bvec3(temp.x >= 0.0031308, temp.y >= 0.0031308, temp.z >= 0.0031308);\n" +
            "   vec3 lower = (temp * 12.92) * vec3(lowerMult);\n" +
            "   vec3 upper = ((1.055 * pow(temp, vec3(one_o_24))) - 0.055) * vec3(upperMult);\n" +
            "   return lower + upper;\n" +
            "}\n"
}
