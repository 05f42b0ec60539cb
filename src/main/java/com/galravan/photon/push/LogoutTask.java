/*
 * Runnable that sends a logout request carrying the app token and app id, then reports the outcome
 * to PhotonPushManager as API result type 3. If the host name cannot be resolved, the token and
 * app id are written to the cache file. Any other failure is only logged and reported with code
 * -1.
 */
package com.galravan.photon.push;

import android.text.TextUtils;

import com.galravan.mdlog.MDLog;
import com.galravan.photon.push.util.LocalFileStore;

import java.io.File;
import java.io.IOException;
import java.net.UnknownHostException;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 取消注册信息 task
 * <p>
 * 发送取消注册信息，无论成功或失败都回调callback告知结果;
 * 域名无法解析时，将token缓存到文件
 */
final class LogoutTask implements Runnable {

    /**
     * 应用id
     */
    private String appId;

    /**
     * app的token
     */
    private String token;

    LogoutTask(String apptoken, String applicationId) {
        this.token = apptoken;
        this.appId = applicationId;
    }

    @Override
    final public void run() {
        try {
            // Cleared before the request, so this happens even when the request below fails.
            PushPreCheck.reset();

            HashMap<String, String> paramsMap = new HashMap<>(3);
            paramsMap.put("token", this.token);
            paramsMap.put("app_id", this.appId);
            String jsonString = ApiClient.request("logout", paramsMap);
            // A reply that is not JSON throws here and lands in the generic catch; a missing ec
            // reads as 0 through optInt.
            JSONObject jsonObject = new JSONObject(jsonString);
            // 执行回调
            PhotonPushManager.getInstance().onApiResult(3,
                    jsonObject.optInt("ec"), jsonObject.optString("em"));
        } catch (UnknownHostException e) {
            MDLog.printErrStackTrace("MoPush-API", e);
            // 缓存token到文件
            if (!TextUtils.isEmpty(this.token)) {
                try {
                    // Stored as token and app id joined by a comma, e.g. token abc and app id 7
                    // give abc,7.
                    String content = this.token + "," + this.appId;
                    LocalFileStore.write(new File(ApiClient.cachePath), content);
                } catch (IOException e2) {
                    // ignore
                }
            }
            // Reported as a logout result (type 3), as the other outcomes are; the token stays cached.
            PhotonPushManager.getInstance().onApiResult(3,
                    -1, "异常：" + e.getMessage());
        } catch (Exception e) {
            MDLog.printErrStackTrace("MoPush-API", e);
            PhotonPushManager.getInstance().onApiResult(3,
                    -1, "异常：" + e.getMessage());
        }
    }

}
