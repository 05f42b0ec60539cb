/*
 * Shows the input three times as stacked bands on black: three boxes along the long axis all
 * sample the same middle slice of the image, and everything outside the boxes stays black. The
 * overrides add nothing to the base class.
 */
package project.android.imageprocessing.filter.processing.fdk;

public class FDKBlack3Filter extends BaseTimeSingleFilter {

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
    }

    @Override
    public void setRenderSize(int w, int h) {
        super.setRenderSize(w, h);
    }

    @Override
    protected String getFragmentShader() {
        // step(iResolution.x, iResolution.y) is 1 for portrait and 0 for landscape, so landscape
        // output swaps the uv axes before and after the box work. The boxes span 0.15–0.85 across
        // and 0.06–0.34, 0.36–0.64 and 0.66–0.94 along, with 0.01 soft edges. The y shift of +0.30
        // in box 0 and −0.30 in box 2 makes all three boxes read the middle band; for example,
        // y=0.20 reads 0.50.
        return "precision highp float;\n varying highp vec2 textureCoordinate;\n uniform sampler2D inputImageTexture0;\n uniform highp float iTime;\n uniform highp vec2 iResolution;\n float insideBox(vec2 v, vec2 bottomLeft, vec2 topRight, vec2 smoothv) {\n     vec2 s = smoothstep(bottomLeft - smoothv * 0.5, bottomLeft + smoothv * 0.5, v) - smoothstep(topRight - smoothv * 0.5, topRight + smoothv * 0.5, v);\n     return s.x * s.y;\n }\n void main() {\n     highp vec2 uv = textureCoordinate;\n     float a = step(iResolution.x, iResolution.y); uv = mix(vec2(uv.y, uv.x), uv, a);\n     float inside0 = insideBox(uv, vec2(0.15, 0.06), vec2(0.85, 0.34), vec2(0.01));\n     float inside1 = insideBox(uv, vec2(0.15, 0.36), vec2(0.85, 0.64), vec2(0.01));\n     float inside2 = insideBox(uv, vec2(0.15, 0.66), vec2(0.85, 0.94), vec2(0.01));\n     uv.y += inside0 * (0.36 - 0.06) + inside2 * (0.36 - 0.66);\n     uv = mix(vec2(uv.y, uv.x), uv, a);\n     highp vec4 color = vec4(0.0);\n     color = mix(color, texture2D(inputImageTexture0,fract(uv)), inside0 + inside1 + inside2);\n     gl_FragColor = color;\n }";
    }
}
