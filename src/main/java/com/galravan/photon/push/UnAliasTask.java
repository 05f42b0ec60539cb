/*
 * Unbinds an alias through the push API's "unalias" request and reports ec/em to PhotonPushManager
 * as result type 2. The alias is removed from AliasStore once the reply parses. An
 * UnknownHostException instead saves the request to PushApi.unAliasFilePath for
 * UnAliasFromFileTask to replay. Every other failure is only reported with code -1.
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

final class UnAliasTask implements Runnable {

    private String token;
    private String appId;
    private String alias;
    private String sn;

    UnAliasTask(String token, String appId, String alias, String sn) {
        this.token = token;
        this.appId = appId;
        this.alias = alias;
        this.sn = sn;
    }

    @Override
    public void run() {
        try {

            // Anything this throws skips the request and reaches the generic handler below.
            PushPreCheck.check();

            HashMap<String, String> params = new HashMap<>(3);
            params.put("token", token);
            params.put("app_id", appId);
            params.put("alias", alias);

            if (!TextUtils.isEmpty(sn)) {
                params.put("sn", sn);
            }

            String ret = PushApi.request("unalias", params);
            JSONObject json = new JSONObject(ret);

            // Removal does not depend on ec; it happens whenever the reply was valid JSON.
            if (!TextUtils.isEmpty(alias)) {
                AliasStore.remove(alias);
            }

            PhotonPushManager.getInstance().notifyResult(2, json.optInt("ec"), json.optString("em"));
        } catch (UnknownHostException e) {
            MDLog.printErrStackTrace("MoPush-API", e);

            // keep the request on disk so it can be retried later
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(alias)) {
                try {
                    // The layout matches what UnAliasFromFileTask splits. For example, token "t",
                    // appId "a", alias "x" and empty sn give "t,a,x"; with sn "s" they give
                    // "t,a,x,s".
                    String value = TextUtils.isEmpty(sn) ?
                            token + "," + appId + "," + alias :
                            token + "," + appId + "," + alias + "," + sn;

                    File registerFile = new File(PushApi.unAliasFilePath);
                    LocalFileStore.write(registerFile, value);
                } catch (IOException e1) {
                    // write failures are ignored
                }
            }

            PhotonPushManager.getInstance().notifyResult(2, -1, "异常：" + e.getMessage());
        } catch (Exception e) {
            MDLog.printErrStackTrace("MoPush-API", e);

            PhotonPushManager.getInstance().notifyResult(2, -1, "异常：" + e.getMessage());
        }
    }
}
