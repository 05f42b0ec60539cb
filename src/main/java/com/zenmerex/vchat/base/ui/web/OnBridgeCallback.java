package com.zenmerex.vchat.base.ui.web;

/**
 * Receives the page's reply to a call the app made into the page.
 */
public interface OnBridgeCallback {
    void onCallBack(String data);
}
