/*
 * Singleton wrapper around one native HandGesture instance, which takes its orientation state from
 * OrientationState. loadModel stores the path and loads it, and reloadModel loads the stored path
 * again. processFrame copies the orientation and gesture type into the shared params, then runs
 * detection into a new info object. release frees the native object. The model, frame and release
 * methods are synchronized on the instance; setHandGestureType and the inherited setters are not.
 */
package com.core.glcore.cv;

import android.text.TextUtils;

import com.momocv.MMFrame;
import com.momocv.handgesture.HandGesture;
import com.momocv.handgesture.HandGestureInfo;
import com.momocv.handgesture.HandGestureParams;

public class HandGestureProcessor extends OrientationState {

    private static class HandGestureHolder {
        private static HandGestureProcessor instance = new HandGestureProcessor();
    }

    public static HandGestureProcessor getInstance() {
        return HandGestureHolder.instance;
    }

    private String modelPath;
    private HandGestureParams params = new HandGestureParams();
    private HandGesture handGesture;
    private int handGestureType = 0;

    private void ensureHandGesture() {
        if (handGesture == null) {
            handGesture = new HandGesture();
        }
    }

    public synchronized void reloadModel() {
        ensureHandGesture();
        // With no stored path, this only makes sure the native object exists.
        if (!TextUtils.isEmpty(modelPath)) {
            this.loadModel(modelPath);
        }
    }

    public synchronized boolean loadModel(String modelPath) {
        this.modelPath = modelPath;
        ensureHandGesture();
        if (!TextUtils.isEmpty(modelPath)) {
            // An empty or null path is still stored, but nothing is loaded and the method returns
            // false.
            return handGesture.LoadModel(modelPath);
        }
        return false;
    }

    public synchronized Object processFrame(Object frame) {
        // The caller must pass an MMFrame; any other type throws ClassCastException.
        MMFrame mmFrame = (MMFrame) frame;
        params.restore_degree_ = restoreDegree;
        params.rotate_degree_ = rotateDegree;
        params.fliped_show_ = flipedShow;
        params.handgesture_type_ = handGestureType;

        // Each call fills a fresh info object. The method returns null when no native object
        // exists, that is before any load or after release.
        HandGestureInfo info = new HandGestureInfo();
        if (handGesture != null) {
            handGesture.ProcessFrame(mmFrame, params, info);
            return info;
        }

        return null;
    }

    public synchronized void release() {
        if (handGesture != null) {
            handGesture.Release();
            // After release, processFrame returns null until loadModel or reloadModel creates a
            // new native object.
            handGesture = null;
        }
    }

    public void setHandGestureType(int handGestureType) {
        this.handGestureType = handGestureType;
    }
}
