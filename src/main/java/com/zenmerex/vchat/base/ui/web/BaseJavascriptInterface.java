package com.zenmerex.vchat.base.ui.web;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import java.util.Map;

/**
 * Base of the objects a bridge web view exposes to page script. Script calls arrive off the main
 * thread; subclasses post work to {@link #mMainHandler}.
 */
public abstract class BaseJavascriptInterface {
    protected final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, OnBridgeCallback> mCallbacks;

    public BaseJavascriptInterface(Map<String, OnBridgeCallback> callbacks) {
        mCallbacks = callbacks;
    }

    @JavascriptInterface
    public String send(String data, String callbackId) {
        return send(data);
    }

    /**
     * The page's reply to a call the app made, routed to the callback waiting under responseId.
     */
    @JavascriptInterface
    public void response(String data, String responseId) {
        if (mCallbacks == null || responseId == null) {
            return;
        }
        OnBridgeCallback callback = mCallbacks.remove(responseId);
        if (callback != null) {
            mMainHandler.post(() -> callback.onCallBack(data));
        }
    }

    public abstract String send(String data);
}
