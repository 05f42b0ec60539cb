/*
 * Binds an alias to a push token and app id through the push API's "alias" request. The server's
 * ec/em reply is reported to PhotonPushManager as result type 1, and a non-empty alias is then
 * saved to AliasStore. Any failure is logged and reported with code -1, including a network error
 * or a reply that is not JSON.
 */
package com.galravan.photon.push;

import android.text.TextUtils;

import com.galravan.mdlog.MDLog;

import java.util.HashMap;

import org.json.JSONObject;

final class AliasTask implements Runnable {

    private String token;
    private String appId;
    private String alias;
    private String sn;

    AliasTask(String token, String appId, String alias, String sn) {
        this.token = token;
        this.appId = appId;
        this.alias = alias;
        this.sn = sn;
    }

    @Override
    public void run() {
        try {
            HashMap<String, String> params = new HashMap<>(3);
            params.put("token", token);
            params.put("app_id", appId);
            params.put("alias", alias);

            // sn is optional and is sent only when non-empty.
            if (!TextUtils.isEmpty(sn)) {
                params.put("sn", sn);
            }

            String ret = PushApi.request("alias", params);
            JSONObject json = new JSONObject(ret);

            PhotonPushManager.getInstance().notifyResult(1, json.optInt("ec"), json.optString("em"));

            // 保存别名
            if (!TextUtils.isEmpty(alias)) {
                // Runs after the result is reported and does not depend on ec, so an alias is
                // stored even when the server returns an error code.
                AliasStore.save(alias);
            }
        } catch (Exception e) {
            MDLog.printErrStackTrace("MoPush-API", e);

            // Same result type as the success path, so a listener tells outcomes apart by code and
            // message only.
            PhotonPushManager.getInstance().notifyResult(1, -1, "异常：" + e.getMessage());
        }
    }
}
