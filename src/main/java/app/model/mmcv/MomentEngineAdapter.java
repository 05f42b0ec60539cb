/*
 * Implements ModelSink by passing each path, or the face path list, unchanged to one method of the
 * held engine. Body landmark loading also passes true alongside the path.
 */
package app.model.mmcv;

import com.talvetra.moment.h.c;

import java.util.List;

/**
 * 把 {@link ModelSink} 的调用转发给引擎。
 */
public final class MomentEngineAdapter implements ModelSink {

    protected final c engine;

    public MomentEngineAdapter(c engine) {
        this.engine = engine;
    }

    @Override public void loadBodyLandmarkModel(String modelPath) {
        engine.x(true, modelPath);
    }

    @Override public void loadObjectDetectionModel(String modelPath) {
        engine.y(modelPath);
    }

    @Override public void loadHandGestureModel(String modelPath) {
        engine.z(modelPath);
    }

    @Override public void loadMomentSegModel(String modelPath) {
        engine.A(modelPath);
    }

    /**
     * The list is passed through exactly as received, so its index order comes from the caller.
     */
    @Override public void loadFaceModels(List<String> modelPathList) {
        engine.N(modelPathList);
    }
}
