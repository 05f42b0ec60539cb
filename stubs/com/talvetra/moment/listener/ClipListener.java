package com.talvetra.moment.listener;

/** Stands for the closed MediaSDK's record-finished callback (minified com.talvetra.moment.e.r). */
public interface ClipListener {
    void onFinishError(String errMsg);

    void onFinishingProgress(int progress);

    void onRecordFinished();
}
