/*
 * Wipes a textured quad in from white along a diagonal edge, while the quad can also slide,
 * rescale and fade in. Each draw calls passShaderValues, which steps shift, texture scale, alpha
 * and the edge intercept by fixed or caller-set amounts and uploads them. setAnimationProcess
 * rebuilds the quad's vertices from the shift. The fragment shader shows the scaled texture on one
 * side of the line uv.x = slope*uv.y + intercept and opaque white on the other, and drawSub blends
 * the result over what is already drawn. Progress is counted in frames, not timestamps; resetInfo
 * restores the starting values.
 */
package project.android.imageprocessing.filter.effect;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.Matrix;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.inter.IVideoTrackTime;

public class TransferWhiteFilter extends BasicFilter implements IVideoTrackTime {
    public static final String UNIFORM_SCALE = "scale";
    public static final String UNIFORM_ALPHA = "alpha";
    public static final String UNIFORM_SLOPE = "slope";
    public static final String UNIFORM_INTERCEPT = "intercept";
    private int scaleHandler;
    private int alphaHandler;
    private int slopeHandler;
    private int interceptHandler;

    /**
     * Horizontal centre of the quad in 0..1 space, advanced by mShiftStep on each frame and capped
     * at 0.7.
     */
    private float mShift = .5f;
    /**
     * mScale is the target texture scale, and mScaleResult walks toward it by mScaleStep on each
     * frame.
     */
    private float mScale = 0.0f;
    private float mScaleResult = 1.0f;
    private float mShiftStep = 0.0f;
    private float mScaleStep = 0.0f;
    private float mVertexScale = 1.0f;

    private float mAlpha = 1.0f;
    private float mAlphaStep = 0.0f;

    private float mSlope = 0.0f;
    /**
     * With slope -2 and the intercept raised by 0.6 on each frame, the wipe edge sweeps from the
     * uv (0,0) corner across the texture.
     */
    private float mIntercept = -1.0f;
    private float mSlopeStep = 0.0f;

    /**
     * Corners of a full-screen quad as homogeneous column vectors, in triangle-strip order:
     * bottom-left, bottom-right, top-left, top-right.
     */
    public float[] texData0 = new float[]{
            -1.0F, -1.0F, 0, 1F,
            1.0F, -1.0F, 0, 1F,
            -1.0F, 1.0F, 0, 1.0F,
            1.0F, 1.0F, 0, 1.0F
    };

    public TransferWhiteFilter() {
    }

    @Override
    public void drawSub() {
        GLES20.glEnable(GLES20.GL_BLEND);
        // Colour is weighted by source alpha; destination alpha becomes full source alpha plus the
        // old alpha scaled by one minus source alpha.
        GLES20.glBlendFuncSeparate(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA, GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        super.drawSub();
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        scaleHandler = GLES20.glGetUniformLocation(programHandle, UNIFORM_SCALE);
        alphaHandler = GLES20.glGetUniformLocation(programHandle, UNIFORM_ALPHA);
        slopeHandler = GLES20.glGetUniformLocation(programHandle, UNIFORM_SLOPE);
        interceptHandler = GLES20.glGetUniformLocation(programHandle, UNIFORM_INTERCEPT);
    }

    @Override
    protected void passShaderValues() {
        setAnimationProcess();
        super.passShaderValues();

        // scale必须在setAnimationProcess后调用
        mScaleResult = mScaleResult + mScaleStep;
        // Clamps at the target from whichever side the step approaches. With a zero step the else
        // branch applies, so the default mScale of 0 replaces 1.0 on the first frame, and the
        // shader then skips scaling.
        if (mScaleStep < 0) {
            if (mScaleResult <= mScale) {
                mScaleResult = mScale;
            }
        } else {
            if (mScaleResult >= mScale) {
                mScaleResult = mScale;
            }
        }

        // Only the upper bound is clamped.
        mAlpha += mAlphaStep;
        if (mAlpha >= 1.0) {
            mAlpha = 1;
        }

        // mSlopeStep is only ever set to 0, so the slope stays -2.
        mSlope = -(2.0f + mSlopeStep);
        // The intercept is uploaded after this increment, so frame 1 uses -0.4, where uv.x <
        // -2*uv.y - 0.4 holds nowhere in 0..1 and the frame is all white. Frame 2 uses 0.2 and
        // textures only a corner near uv (0,0). From frame 7 (3.2 > 3), every pixel shows the
        // texture.
        mIntercept += 0.6f;

        GLES20.glUniform1f(scaleHandler, mScaleResult);
        GLES20.glUniform1f(alphaHandler, mAlpha);
        GLES20.glUniform1f(slopeHandler, mSlope);
        GLES20.glUniform1f(interceptHandler, mIntercept);
    }

    /**
     * mVertexScale is not touched, so the last setVertexScale value survives a reset.
     */
    public void resetInfo() {
        mShift = .5f;
        mScale = 0.0f;
        mScaleResult = 1.0f;
        mShiftStep = 0.0f;
        mScaleStep = 0.0f;

        mAlpha = 1.0f;
        mAlphaStep = 0.0f;

        mSlope = 0.0f;
        mIntercept = -1.0f;
        mSlopeStep = 0.0f;
    }

    public void setAlpha(float alpha) {
        mAlpha = alpha;
    }

    public void setAlphaStep(float alphaStep) {
        mAlphaStep = alphaStep;
    }

    /**
     * A shift of 0.5 leaves the quad centred, and the cap of 0.7 moves it right by at most 0.4 in
     * clip space.
     */
    protected void setAnimationProcess() {
        mShift += mShiftStep;
        if (mShift >= 0.7f) {
            mShift = 0.7f;
        }
        setRenderVertices(setParamForMatrix(mVertexScale, mVertexScale, new PointF(mShift, 0.5f)));
    }

    public float[] setParamForMatrix(float scaleX, float scaleY, PointF point) {
        if (point == null) {
            return null;
        }
        // Maps the point from 0..1 space, with y pointing down, to clip space; the translation
        // (-x, y) equals (2px-1, 1-2py). Example: (0.7, 0.5) gives (0.4, 0).
        float x = -(2 * point.x - 1.0f);
        float y = (-2 * point.y + 1.0f);

        float[] mResult0 = new float[16];
        float[] mTemp = new float[16];
        Matrix.setIdentityM(mTemp, 0);
        Matrix.setIdentityM(mResult0, 0);
        Matrix.translateM(mTemp, 0, -x, y, 0.0f);
        Matrix.multiplyMM(mResult0, 0, mTemp, 0, mResult0, 0);
        // Because the scale is multiplied on the right, it acts on the vertices before the
        // translation.
        Matrix.scaleM(mResult0, 0, 1.0f * scaleX, 1.0f * scaleY, 1.0f);
        // Each column of texData0 is one corner, so each column of the product is a transformed
        // corner, and only its x and y are kept. At scale 1.2 and point (0.7, 0.5), the
        // bottom-left corner becomes (-0.8, -1.2).
        Matrix.multiplyMM(mTemp, 0, mResult0, 0, texData0, 0);

        float[] mResult = new float[8];
        mResult[0] = mTemp[0];
        mResult[1] = mTemp[1];
        mResult[2] = mTemp[4];
        mResult[3] = mTemp[5];
        mResult[4] = mTemp[8];
        mResult[5] = mTemp[9];
        mResult[6] = mTemp[12];
        mResult[7] = mTemp[13];
        return mResult;
    }

    public void setScale(float scale) {
        // Mirrors the value about 1: setScale(0.8) stores 1.2. The shader uses this as a sampling
        // factor, so a larger stored value samples a wider area and draws the image smaller.
        mScale = 1.0f - scale + 1.0f;
    }

    public void setScaleStep(float scaleStep) {
        mScaleStep = scaleStep;
    }

    public void setShift(float shift) {
        mShift = shift;
    }

    public void setShiftStep(float shiftStep) {
        mShiftStep = shiftStep;
    }

    public void setVertexScale(float scale) {
        // Doubles the distance from 1: 1.1 becomes 1.2, and 0.9 becomes 0.8.
        this.mVertexScale = 1.0f + 2.0f * (scale - 1.0f);
    }

    /**
     * A non-positive scale leaves coordinates unscaled. Fragments on the lower side of the line
     * take the texture with alpha multiplied into its alpha channel only, and all others are
     * opaque white.
     */
    @Override
    protected String getFragmentShader() {
        return "" +
                "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform float scale;\n" +
                "  uniform float alpha;\n" +
                "  uniform float slope;\n" +
                "  uniform float intercept;\n" +
                "vec2 scaleFromCenter(vec2 coord, float scale) {\n" +
                "  if (scale <= 0.0) { return coord; }\n" +
                "  vec2 scaleCenter = vec2(0.5);\n" +
                "  return (coord - scaleCenter) * scale + scaleCenter;\n" +
                "}\n" +
                "void main(){\n" +
                "    vec2 uv = textureCoordinate;\n" +
                "    vec2 uv1 = scaleFromCenter(uv,scale);\n" +
                "    if (uv.x < slope * uv.y + intercept) {\n" +
                "       gl_FragColor = texture2D(inputImageTexture0, uv1) * vec4(1.0, 1.0, 1.0, alpha);\n" +
                "    } else {\n" +
                "       gl_FragColor = vec4(1.0,1.0,1.0,1.0);\n" +
                "    }\n" +
                "}\n";
    }

    /**
     * Timestamps are ignored, because this animation advances once per drawn frame.
     */
    @Override
    public void setTimeStamp(long timeStamp) {
    }
}
