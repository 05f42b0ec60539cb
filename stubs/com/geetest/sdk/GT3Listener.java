/*
 * Stands for the Geetest captcha SDK's callbacks (com.geetest.sdk.GT3Listener).
 */
package com.geetest.sdk;

public abstract class GT3Listener {
    public void onButtonClick() {
    }

    public abstract void onSuccess(String result);

    public abstract void onFailed(GT3ErrorBean errorBean);

    public void onClosed(int num) {
    }

    public abstract void onReceiveCaptchaCode(int code);

    public void onDialogResult(String result) {
    }

    public abstract void onStatistics(String result);
}
