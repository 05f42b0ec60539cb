/*
 * Holds one gesture listener that is handed BoxResult values; the detection, face-tracking input
 * and interval methods here are empty, so nothing is detected unless they are overridden, and
 * cancel drops the listener.
 */
package com.dorviria.mcamera.mask.gesture;

import com.core.glcore.cv.BoxResult;
import com.core.glcore.cv.FaceTrackResult;

public class CVDetector {
    /**
     * Stays null until setGestureDetectorListener is called, and is nulled again by cancel.
     */
    protected GestureDetectorListener gestureDetectorListener;

    public void stopDetect() {
    }

    public void startDetect() {
    }

    public void setGestureDetectorListener(GestureDetectorListener gestureDetectorListener) {
        this.gestureDetectorListener = gestureDetectorListener;
    }

    public void setMMCVInfo(FaceTrackResult faceTrackResult) {
    }

    public void setDetectInterval(int detectInterval) { }

    public interface GestureDetectorListener {
        void gestureDetect(BoxResult boxResult);
    }

    public void cancel() {
        gestureDetectorListener = null;
    }
}
