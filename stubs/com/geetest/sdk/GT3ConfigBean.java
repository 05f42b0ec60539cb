/*
 * Stands for the Geetest captcha SDK's settings (com.geetest.sdk.GT3ConfigBean); Geetest is not
 * served by any registry.
 */
package com.geetest.sdk;

import com.geetest.sdk.utils.GT3ServiceNode;

import org.json.JSONObject;

public class GT3ConfigBean {
    private int pattern;
    private boolean unCanceledOnTouchKeyCodeBack;
    private boolean canceledOnTouchOutside;
    private int timeout;
    private int webviewTimeout;
    private GT3ServiceNode gt3ServiceNode;
    private GT3Listener listener;
    private JSONObject api1Json;

    public int getPattern() { return pattern; }
    public void setPattern(int v) { pattern = v; }
    public boolean isUnCanceledOnTouchKeyCodeBack() { return unCanceledOnTouchKeyCodeBack; }
    public void setUnCanceledOnTouchKeyCodeBack(boolean v) { unCanceledOnTouchKeyCodeBack = v; }
    public boolean isCanceledOnTouchOutside() { return canceledOnTouchOutside; }
    public void setCanceledOnTouchOutside(boolean v) { canceledOnTouchOutside = v; }
    public int getTimeout() { return timeout; }
    public void setTimeout(int v) { timeout = v; }
    public int getWebviewTimeout() { return webviewTimeout; }
    public void setWebviewTimeout(int v) { webviewTimeout = v; }
    public GT3ServiceNode getGt3ServiceNode() { return gt3ServiceNode; }
    public void setGt3ServiceNode(GT3ServiceNode v) { gt3ServiceNode = v; }
    public GT3Listener getListener() { return listener; }
    public void setListener(GT3Listener v) { listener = v; }
    public JSONObject getApi1Json() { return api1Json; }
    public void setApi1Json(JSONObject v) { api1Json = v; }
}
