/*
 * Singleton around one native ObjectDetect. loadModel creates the detector if needed, remembers
 * the path and loads it, and reloadModel repeats the load with the remembered path. processFrame
 * passes the call straight through, so a detector must exist. None of these methods are
 * synchronized.
 */
package com.core.glcore.cv;

import android.text.TextUtils;

import com.momocv.MMFrame;
import com.momocv.objectdetect.ObjectDetect;
import com.momocv.objectdetect.ObjectDetectInfo;
import com.momocv.objectdetect.ObjectDetectParams;

public class ObjectDetector {
    private static class ObjectDetectorHolder {
        private static ObjectDetector instance = new ObjectDetector();
    }

    public static ObjectDetector getInstance() {
        return ObjectDetectorHolder.instance;
    }

    private ObjectDetector() {
    }

    private String modelPath;
    private ObjectDetect detector;

    private void ensureDetector() {
        if (detector == null) {
            detector = new ObjectDetect();
        }
    }

    public void reloadModel() {
        ensureDetector();
        if (!TextUtils.isEmpty(modelPath)) {
            this.loadModel(modelPath);
        }
    }

    public boolean loadModel(String modelPath) {
        ensureDetector();
        this.modelPath = modelPath;
        // The path goes to the native load even when it is empty; only reloadModel checks for
        // that.
        return detector.LoadModel(modelPath);
    }

    public void processFrame(MMFrame inFrame, ObjectDetectParams params, ObjectDetectInfo outInfo) {
        // Needs a detector created by loadModel or reloadModel and not yet released, or this
        // throws NullPointerException.
        detector.ProcessFrame(inFrame, params, outInfo);
    }

    public void release() {
        if (detector != null) {
            detector.Release();
            detector = null;
        }
    }
}
