/*
 * Receives a face tracking result once it is ready.
 */
package app.filter.gradient.callback;

import com.core.glcore.cv.FaceTrackResult;

/**
 * MMCVInfo回调接口
 */
public interface MMCVInfoCallback {
    void onInfoReady(FaceTrackResult result);
}
