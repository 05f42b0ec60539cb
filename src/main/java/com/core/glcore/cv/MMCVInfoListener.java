/*
 * Callback through which a FaceTrackResult is passed to a listener.
 */
package com.core.glcore.cv;

/**
 * MMCVInfo更新回调接口
 */
public interface MMCVInfoListener {
    void setMMCVInfo(FaceTrackResult mmcvInfo);
}
