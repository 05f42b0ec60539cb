package com.zenmerex.vchat.base.ui.web;

import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Joins a web view to the registered handlers and sends handler replies back to the page.
 */
public class BridgeTiny {
    // 页面侧接收原生回复的入口
    private static final String RESPONSE_JS = "javascript:window.WebViewJavascriptBridge && WebViewJavascriptBridge.handleMessageFromNative(%s);";

    private final WebView mWebView;
    private final Map<String, OnBridgeCallback> mCallbacks = new HashMap<>();

    public BridgeTiny(WebView webView) {
        mWebView = webView;
    }

    public Map<String, BridgeHandler> getMessageHandlers() {
        return Bridge.INSTANCE.getMessageHandlers();
    }

    public Map<String, OnBridgeCallback> getCallbacks() {
        return mCallbacks;
    }

    /**
     * A reply without a callback id has nobody waiting for it in the page and is dropped.
     */
    public void sendResponse(String data, String callbackId) {
        if (callbackId == null || callbackId.isEmpty()) {
            return;
        }
        JSONObject message = new JSONObject();
        try {
            message.put("responseId", callbackId);
            message.put("responseData", data);
        } catch (JSONException e) {
            return;
        }
        String js = String.format(RESPONSE_JS, message);
        mWebView.post(() -> mWebView.evaluateJavascript(js, null));
    }
}
