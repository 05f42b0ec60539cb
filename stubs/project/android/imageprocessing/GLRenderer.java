package project.android.imageprocessing;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Base of the vendor's fork of the AndroidFastImageProcessing library (not served by any
 * registry), written from its subclasses: one GL program drawing a textured quad. Every GL call
 * needs a current GL context; none runs until a pipeline draws.
 */
public abstract class GLRenderer {
    public static final String ATTRIBUTE_POSITION = "position";
    public static final String ATTRIBUTE_TEXCOORD = "inputTextureCoordinate";
    public static final String VARYING_TEXCOORD = "textureCoordinate";
    public static final String UNIFORM_TEXTUREBASE = "inputImageTexture";
    public static final String UNIFORM_TEXTURE0 = UNIFORM_TEXTUREBASE + 0;

    protected int programHandle;
    protected int positionHandle;
    protected int texCoordHandle;
    protected int textureHandle;
    protected int texture_in;
    protected FloatBuffer renderVertices;
    protected FloatBuffer[] textureVertices;
    protected int curRotation;
    private int width;
    private int height;
    private boolean initialized;
    private boolean sizeChanged;

    public GLRenderer() {
        renderVertices = buffer(new float[]{-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f});
        textureVertices = new FloatBuffer[]{
                buffer(new float[]{0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f}),
                buffer(new float[]{1f, 0f, 1f, 1f, 0f, 0f, 0f, 1f}),
                buffer(new float[]{1f, 1f, 0f, 1f, 1f, 0f, 0f, 0f}),
                buffer(new float[]{0f, 1f, 0f, 0f, 1f, 1f, 1f, 0f})};
    }

    protected static FloatBuffer buffer(float[] values) {
        FloatBuffer b = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        b.put(values).position(0);
        return b;
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public void setWidth(int width) {
        if (this.width != width) { this.width = width; sizeChanged = true; }
    }

    public void setHeight(int height) {
        if (this.height != height) { this.height = height; sizeChanged = true; }
    }

    public void setRenderSize(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    public void rotateClockwise90Degrees(int times) {
        curRotation = (curRotation + times) % 4;
        sizeChanged = true;
    }

    public void onDrawFrame() {
        if (!initialized) {
            initWithGLContext();
            initialized = true;
        }
        if (sizeChanged) {
            handleSizeChange();
            sizeChanged = false;
        }
        drawFrame();
    }

    protected void initWithGLContext() {
        int vertex = compile(GLES20.GL_VERTEX_SHADER, getVertexShader());
        int fragment = compile(GLES20.GL_FRAGMENT_SHADER, getFragmentShader());
        programHandle = GLES20.glCreateProgram();
        GLES20.glAttachShader(programHandle, vertex);
        GLES20.glAttachShader(programHandle, fragment);
        GLES20.glLinkProgram(programHandle);
        initShaderHandles();
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    protected void initShaderHandles() {
        textureHandle = GLES20.glGetUniformLocation(programHandle, UNIFORM_TEXTURE0);
        positionHandle = GLES20.glGetAttribLocation(programHandle, ATTRIBUTE_POSITION);
        texCoordHandle = GLES20.glGetAttribLocation(programHandle, ATTRIBUTE_TEXCOORD);
    }

    protected void handleSizeChange() {
    }

    protected void drawFrame() {
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(programHandle);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        passShaderValues();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    protected void passShaderValues() {
        renderVertices.position(0);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 8, renderVertices);
        GLES20.glEnableVertexAttribArray(positionHandle);
        textureVertices[curRotation].position(0);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 8, textureVertices[curRotation]);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture_in);
        GLES20.glUniform1i(textureHandle, 0);
    }

    protected String getVertexShader() {
        return "attribute vec4 " + ATTRIBUTE_POSITION + ";\n"
                + "attribute vec2 " + ATTRIBUTE_TEXCOORD + ";\n"
                + "varying vec2 " + VARYING_TEXCOORD + ";\n"
                + "void main() {\n"
                + "  " + VARYING_TEXCOORD + " = " + ATTRIBUTE_TEXCOORD + ";\n"
                + "  gl_Position = " + ATTRIBUTE_POSITION + ";\n"
                + "}\n";
    }

    protected String getFragmentShader() {
        return "precision mediump float;\n"
                + "uniform sampler2D " + UNIFORM_TEXTURE0 + ";\n"
                + "varying vec2 " + VARYING_TEXCOORD + ";\n"
                + "void main() {\n"
                + "  gl_FragColor = texture2D(" + UNIFORM_TEXTURE0 + ", " + VARYING_TEXCOORD + ");\n"
                + "}\n";
    }

    public void reInitialize() {
        initialized = false;
        sizeChanged = true;
    }

    public void destroy() {
        if (initialized && programHandle != 0) {
            GLES20.glDeleteProgram(programHandle);
        }
        programHandle = 0;
        initialized = false;
    }
}
