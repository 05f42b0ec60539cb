package com.talvetra.moment.listener;

/** Stands for the closed MediaSDK's process-progress callback (minified com.talvetra.moment.e.q). */
public interface FilterCallback {
    void onProcessProgress(float progress);

    void onProcessFinished();
}
