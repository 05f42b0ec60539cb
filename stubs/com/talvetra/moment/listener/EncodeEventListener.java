package com.talvetra.moment.listener;

/** Stands for the closed MediaSDK's error callback (minified com.talvetra.moment.e.p). */
public interface EncodeEventListener {
    void onErrorCallback(int what, int status, String message);
}
