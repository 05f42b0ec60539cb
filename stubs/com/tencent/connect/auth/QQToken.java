/*
 * Stands for the QQ open SDK's session token (com.tencent.connect.auth.QQToken).
 */
package com.tencent.connect.auth;

public class QQToken {
    private final String appId;
    private String accessToken;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAppId() { return appId; }
    public String getAccessToken() { return accessToken; }
    public void setAccessToken(String v) { accessToken = v; }
}
