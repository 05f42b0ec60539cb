/*
 * Accepts callbacks that are to receive face tracking results.
 */
package app.filter.gradient.dispatch;

import app.filter.gradient.callback.MMCVInfoCallback;

/**
 * 人脸跟踪结果分发器
 */
public interface InfoDistributor {
    void addListener(MMCVInfoCallback callback);
}
