package project.android.imageprocessing.filter;

import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.input.GLTextureOutputRenderer;

/**
 * Vendor FastImageProcessing fork: a filter with several inputs; the source registered at
 * location 0 fills texture_in, the others texture[location - 1]. It draws once all have arrived.
 */
public class MultiInputFilter extends BasicFilter {
    private final int numOfInputs;
    private final int[] multiTextureHandle;
    protected int[] texture;
    protected List<GLTextureOutputRenderer> texturesReceived = new ArrayList<>();
    protected List<GLTextureOutputRenderer> filterLocations = new ArrayList<>();

    public MultiInputFilter(int numOfInputs) {
        this.numOfInputs = numOfInputs;
        multiTextureHandle = new int[numOfInputs - 1];
        texture = new int[numOfInputs - 1];
    }

    public void registerFilterLocation(GLTextureOutputRenderer filter) {
        if (!filterLocations.contains(filter)) filterLocations.add(filter);
    }

    public void registerFilterLocation(GLTextureOutputRenderer filter, int location) {
        filterLocations.remove(filter);
        while (filterLocations.size() <= location) filterLocations.add(null);
        filterLocations.set(location, filter);
    }

    public void clearRegisteredFilterLocations() {
        filterLocations.clear();
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        for (int i = 0; i < numOfInputs - 1; i++) {
            multiTextureHandle[i] = GLES20.glGetUniformLocation(programHandle, UNIFORM_TEXTUREBASE + (i + 1));
        }
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        for (int i = 0; i < numOfInputs - 1; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[i]);
            GLES20.glUniform1i(multiTextureHandle[i], i + 1);
        }
    }

    @Override
    public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
        if (!texturesReceived.contains(source)) {
            texturesReceived.add(source);
            if (newData) markAsDirty();
        }
        int location = filterLocations.lastIndexOf(source);
        if (location <= 0) {
            texture_in = texture;
            setWidth(source.getWidth());
            setHeight(source.getHeight());
        } else {
            this.texture[location - 1] = texture;
        }
        if (texturesReceived.size() == numOfInputs) {
            onDrawFrame();
            texturesReceived.clear();
        }
    }
}
