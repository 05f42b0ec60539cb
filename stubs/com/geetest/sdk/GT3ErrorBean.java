/*
 * Stands for the Geetest captcha SDK's error report (com.geetest.sdk.GT3ErrorBean).
 */
package com.geetest.sdk;

public class GT3ErrorBean {
    public String errorCode;
    public String errorDesc;

    public GT3ErrorBean(String errorCode, String errorDesc) {
        this.errorCode = errorCode;
        this.errorDesc = errorDesc;
    }
}
