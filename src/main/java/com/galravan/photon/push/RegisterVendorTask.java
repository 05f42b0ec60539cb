/*
 * Runnable that registers a third-party push channel token with the server under the app token and
 * app id. PushPreCheck first decides whether registration is needed; if not, nothing is sent and
 * no callback fires. Otherwise the server's ec and em are reported as API result type 4, or -1
 * with the exception message on any failure.
 */
package com.galravan.photon.push;

import com.galravan.mdlog.MDLog;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 注册第三方通道生成token task
 * <p>
 * 预检查不通过则不做处理;
 * 否则发送注册请求，无论成功或失败都回调callback告知结果
 */
final class RegisterVendorTask implements Runnable {

    /**
     * 应用id
     */
    private String appId;

    /**
     * app的token
     */
    private String token;

    /**
     * 注册第三方推送通道类型
     */
    private String vendorType;

    /**
     * 第三方推送通道生成的token
     */
    private String vendorToken;



    RegisterVendorTask(String apptoken, String applicationId,String vendorType,String vendorToken) {
        this.token = apptoken;
        this.appId = applicationId;
        this.vendorType = vendorType;
        this.vendorToken = vendorToken;
    }

    @Override
    final public void run() {
        try {
            if (!PushPreCheck.needRegisterVendor(token, appId, vendorType, vendorToken)) {
                return;
            }

            HashMap<String, String> paramsMap = new HashMap<>(3);
            paramsMap.put("token", this.token);
            paramsMap.put("app_id", this.appId);
            paramsMap.put("vendor_token",this.vendorToken);
            paramsMap.put("vendor_type",this.vendorType);
            String jsonString = ApiClient.request("regvendor", paramsMap);
            JSONObject jsonObject = new JSONObject(jsonString);
            // Saved once a JSON reply is parsed, whatever its ec value, so PushPreCheck can skip
            // the same registration later; a failed request or a bad reply skips the save.
            PushPreCheck.saveVendorRegistration(this.token, this.appId, this.vendorType,this.vendorToken);
            // 执行回调
            PhotonPushManager.getInstance().onApiResult(4,
                    jsonObject.optInt("ec"), jsonObject.optString("em"));
        } catch (Exception e) {
            MDLog.printErrStackTrace("MoPush-API", e);
            PhotonPushManager.getInstance().onApiResult(4,
                    -1, "异常：" + e.getMessage());
        }
    }

}
