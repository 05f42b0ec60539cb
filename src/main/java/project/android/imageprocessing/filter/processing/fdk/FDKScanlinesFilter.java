/*
 * Draws horizontal scanlines and per-pixel noise over the input texture with a fragment shader
 * whose strength is set by three float uniforms. The setters only store values in fields.
 * initShaderHandles looks up the uniform locations by name, and passShaderValues uploads the
 * stored values on each draw, so a changed setting takes effect on the next frame.
 */
package project.android.imageprocessing.filter.processing.fdk;

import android.opengl.GLES20;

public class FDKScanlinesFilter extends BaseTimeSingleFilter {
    /**
     * The name must match the uniform declared in the shader string; glGetUniformLocation returns
     * -1 for an unknown name, and GL silently ignores uploads to -1.
     */
    public static final String COUNT = "count";
    public static final String LINES_AMOUNT = "linesAmount";
    public static final String NOISE_AMOUNT = "noiseAmount";

    private int mCountHandler;
    /**
     * The float fields all default to 0, and with all three at 0 the shader outputs the input
     * colour unchanged.
     */
    private float mCount;

    private int mLinesAmountHandler;
    private float mLinesAmount;

    private int mNoiseAmountHandler;
    private float mNoiseAmount;

    public void setCount(float count) {
        mCount = count;
    }

    public void setLinesAmount(float linesAmount) {
        mLinesAmount = linesAmount;
    }

    public void setNoiseAmount(float noiseAmount) {
        mNoiseAmount = noiseAmount;
    }

    @Override
    protected String getFragmentShader() {
        // Output is base + base·dx·noiseAmount + base·(sin, cos, sin)·linesAmount, where dx is a
        // pseudo-random value per pixel and per time. Line frequency is height·1.8·count: at a
        // height of 1000 and a count of 1 the phase runs from 0 to 1800 radians down the frame,
        // about 286 sine cycles.
        return "precision highp float;\n" +
                " varying highp vec2 textureCoordinate;\n" +
                " uniform sampler2D inputImageTexture0;\n" +
                " uniform highp float count;\n" +
                " uniform highp float linesAmount;\n" +
                " uniform highp float noiseAmount;\n" +
                " uniform highp float iTime;\n" +
                " uniform highp vec2 iResolution;\n" +

                " const float PI = 3.14159265359;\n" +
                " float rand( const in vec2 uv ) {\n" +
                "     float a = 12.9898;\n" +
                "     float b = 78.233;\n" +
                "     float c = 43758.5453;\n" +
                "     float dt = dot( uv.xy, vec2( a,b ) );\n" +
                "     float sn = mod( dt, PI );\n" +
                "     return fract(sin(sn) * c);\n" +
                " }\n" +

                " void main(){\n" +
                "     float height = iResolution.y;\n" +
                "     float time = iTime * 0.25;\n" +
                "     highp vec2 uv = textureCoordinate;\n" +

                "     highp vec4 cTextureScreen = texture2D(inputImageTexture0, uv );\n" +

                "     float dx = rand( uv + time );\n" +
                "     highp vec3 cResult = cTextureScreen.rgb * dx * noiseAmount;\n" +

                "     float lineAmount = height * 1.8 * count;\n" +

                "     highp vec2 sc = vec2( sin( uv.y * lineAmount), cos( uv.y * lineAmount) );\n" +
                "     cResult += cTextureScreen.rgb * vec3( sc.x, sc.y, sc.x ) * linesAmount;\n" +

                "     cResult = cTextureScreen.rgb + ( cResult );\n" +

                "     gl_FragColor = vec4( cResult, cTextureScreen.a );\n" +
                " }";
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        // Runs after super.initShaderHandles(), so programHandle is used here only after the
        // parent has finished its own handle setup.
        mCountHandler = GLES20.glGetUniformLocation(this.programHandle, COUNT);
        mLinesAmountHandler = GLES20.glGetUniformLocation(this.programHandle, LINES_AMOUNT);
        mNoiseAmountHandler = GLES20.glGetUniformLocation(this.programHandle, NOISE_AMOUNT);
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        // Uploaded after the parent's values, on every draw, so the setters need no GL context and
        // can be called from any thread that owns the fields.
        GLES20.glUniform1f(mCountHandler, mCount);
        GLES20.glUniform1f(mLinesAmountHandler, mLinesAmount);
        GLES20.glUniform1f(mNoiseAmountHandler, mNoiseAmount);
    }
}
