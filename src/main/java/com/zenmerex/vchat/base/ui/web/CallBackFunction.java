package com.zenmerex.vchat.base.ui.web;

/**
 * Carries a handler's reply back to the page that called it.
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
