/*
 * Stands for the Geetest slide captcha SDK (com.geetest.sdk.GT3GeetestUtils), which no registry
 * serves and whose puzzle runs on Geetest's servers. This stand-in shows no puzzle: a started flow
 * asks the app for the captcha as the real custom flow does, and the captcha then fails to load and
 * closes, so the app's request stays unverified.
 */
package com.geetest.sdk;

import android.content.Context;

public class GT3GeetestUtils {
    private GT3ConfigBean config;

    public GT3GeetestUtils(Context context) {
    }

    public void init(GT3ConfigBean config) {
        this.config = config;
    }

    public void startCustomFlow() {
        if (config != null && config.getListener() != null) {
            config.getListener().onButtonClick();
        }
    }

    public void getGeetest() {
        if (config != null && config.getListener() != null) {
            config.getListener().onFailed(new GT3ErrorBean("-1", "captcha unavailable"));
            config.getListener().onClosed(1);
        }
    }

    /**
     * Empty here; in Geetest's SDK these two show the success or failure state in the captcha
     * dialog.
     */
    public void showSuccessDialog() {
    }

    public void showFailedDialog() {
    }

    public void destory() {
        config = null;
    }
}
