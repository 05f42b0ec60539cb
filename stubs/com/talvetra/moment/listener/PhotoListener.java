package com.talvetra.moment.listener;

/** Stands for the closed MediaSDK's take-photo callback (minified com.talvetra.moment.e.w). */
public interface PhotoListener {
    void onTakePhotoComplete(int index, Exception e);
}
