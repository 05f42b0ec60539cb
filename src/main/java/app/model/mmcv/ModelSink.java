/*
 * Receives absolute model file paths from MmcvModelLoader, one method per model kind. Face models
 * arrive together as one ordered list.
 */
package app.model.mmcv;

import java.util.List;

/**
 * 模型路径的下发端。
 */
public interface ModelSink {
    void loadBodyLandmarkModel(String modelPath);
    void loadObjectDetectionModel(String modelPath);
    void loadHandGestureModel(String modelPath);
    void loadMomentSegModel(String modelPath);
    void loadFaceModels(List<String> modelPathList);
}
