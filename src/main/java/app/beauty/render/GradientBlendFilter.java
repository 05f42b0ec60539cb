/*
 * Draws a frame of the target size with the second input fitted by aspect ratio into the middle.
 * The bands left above and below it, or left and right, are filled from the first input sampled at
 * coarse mipmap levels, which gives a blurred backdrop. newTextureReady stores each arriving
 * texture and the latest source's size, and draws once both inputs for a frame are in.
 * handleSizeChange turns the source and output sizes into the band orientation and band width, and
 * passShaderValues uploads these as uniforms for the fragment shader.
 */
package app.beauty.render;

import android.opengl.GLES20;

import project.android.imageprocessing.filter.MultiInputFilter;
import project.android.imageprocessing.input.GLTextureOutputRenderer;

/**
 * 蒙版过渡滤镜
 */
public final class GradientBlendFilter extends MultiInputFilter {
    private int gradientLocation;
    private int resolutionLocation;
    private int fixWidthLocation;
    private int offsetLocation;
    /**
     * True when the source is wider than the output relative to its height, so the bands lie at
     * the top and bottom.
     */
    private boolean fixWidth;
    /**
     * Width of each band as a fraction of the output height when fixWidth is set, otherwise of the
     * output width.
     */
    private float offset;

    /**
     * glsl uniform参数：蒙版过渡阶梯
     */
    private float gradient = 5.5f;

    /**
     * 输入源纹理宽高
     */
    private float sourceWidth;
    private float sourceHeight;

    /**
     * 输出目标宽高
     */
    private final float targetWidth;
    private final float targetHeight;

    public GradientBlendFilter(int targetWidth, int targetHeight) {
        super(2);
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }


    @Override
    protected final void handleSizeChange() {
        super.handleSizeChange();
        // Uses the source size stored by newTextureReady, so the result only means something once
        // a texture has arrived.
        float sourceRatio = sourceWidth * 1.0f / sourceHeight;
        float targetRatio = getWidth() * 1.0f / getHeight();
        fixWidth = sourceRatio > targetRatio;
        if (fixWidth) {
            // With a 1920x1080 source and a 720x1280 output, 1.78 > 0.56 sets fixWidth. The fitted
            // image is 720*1080/1920 = 405 high, so offset is (1280-405)/2/1280 ≈ 0.342 per band.
            offset = (getHeight() - getWidth() * (sourceHeight / sourceWidth)) / 2 / getHeight();
        } else {
            offset = (getWidth() - getHeight() * (sourceWidth / sourceHeight)) / 2 / getWidth();
        }
    }

    @Override
    protected final void initShaderHandles() {
        super.initShaderHandles();
        gradientLocation = GLES20.glGetUniformLocation(programHandle, "grad");
        resolutionLocation = GLES20.glGetUniformLocation(programHandle, "iResolution");
        offsetLocation = GLES20.glGetUniformLocation(programHandle, "offset");
        fixWidthLocation = GLES20.glGetUniformLocation(programHandle, "isFixWidth");
    }


    @Override
    public final void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
        // 接收输入源纹理
        sourceWidth = source.getWidth();
        sourceHeight = source.getHeight();

        // Each source is counted once per frame, and only its first arrival with new data marks
        // the filter dirty.
        if (!texturesReceived.contains(source)) {
            texturesReceived.add(source);
            if (newData) {
                markAsDirty();
            }
        }
        // Index 0 fills texture_in, and each later index fills texture[index - 1].
        int location = filterLocations.lastIndexOf(source);
        if (location == 0) {
            texture_in = texture;
        } else {
            this.texture[location - 1] = texture;
        }
        // 纹理均就位
        if (texturesReceived.size() == 2) {
            // The output is set to the target size before drawing. The received set is cleared
            // afterwards, so the next frame waits for both inputs again.
            setWidth((int) targetWidth);
            setHeight((int) targetHeight);
            onDrawFrame();
            texturesReceived.clear();
        }
    }

    @Override
    protected final void passShaderValues() {
        // Mipmaps for the first input are rebuilt every frame, so the shader's biased lookups find
        // reduced levels of the current image.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture_in);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR_MIPMAP_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR_MIPMAP_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // 生成mipmap多级纹理
        GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
        // 传递纹理0,1输入
        super.passShaderValues();
        // 传递uniform参数
        GLES20.glUniform1i(fixWidthLocation, fixWidth ? 1 : 0);
        GLES20.glUniform1f(gradientLocation, gradient);
        GLES20.glUniform1f(offsetLocation, offset);
        GLES20.glUniform2f(resolutionLocation, getWidth(), getHeight());
    }

    @Override
    protected final String getFragmentShader() {
        // Outside the bands uv is stretched back to 0..1: with offset 0.342, the band edges at
        // 0.342 and 0.658 map to 0 and 1 of the second input. Inside the bands the first input is
        // read with mip bias grad, and in the fix-width case as a weighted mix of three higher
        // biases.
        return "" +
                "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "uniform sampler2D inputImageTexture1;\n" +
                "varying vec2 textureCoordinate;\n" +
                "  uniform float grad;\n" +
                "  uniform int isFixWidth;\n" +
                " uniform highp vec2  iResolution ;\n" +
                "  uniform float offset;\n" +
                "void main(){\n" +
                "       float offset = offset;\n" +
                "       vec2 uv = textureCoordinate;\n" +
                "  if(isFixWidth==1){\n" +
                "    if((uv.y >= 1.0-offset) || ( uv.y <= offset )){\n" +
                "vec4 level1 = texture2D(inputImageTexture0,uv,grad);" +
                "vec4 level2 = texture2D(inputImageTexture0,uv,grad+1.0);" +
                "vec4 level3 = texture2D(inputImageTexture0,uv,grad+2.0);" +
                "vec4 level4 = texture2D(inputImageTexture0,uv,grad+3.0);" +
                "       gl_FragColor = level3 * 0.483 + level2 * 0.271 + level1 * 0.146;\n" +
                "     }\n" +
                "    else{\n" +
                "       uv.y = (uv.y-offset)*(1.0/(1.0-2.0*offset));\n" +
                "       gl_FragColor = texture2D(inputImageTexture1,uv);\n" +
                "     }\n" +
                "  }\n" +
                "  else{\n" +
                "    if((uv.x >= 1.0-offset) || ( uv.x <= offset )){\n" +
                "       gl_FragColor = texture2D(inputImageTexture0,uv,grad);\n" +
                "     }\n" +
                "    else{\n" +
                "       uv.x = (uv.x-offset)*(1.0/(1.0-2.0*offset));\n" +
                "       gl_FragColor = texture2D(inputImageTexture1,uv);\n" +
                "     }\n" +
                "  }\n" +
                "}\n";
    }
}
