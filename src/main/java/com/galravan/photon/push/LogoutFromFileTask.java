/*
 * Retries a logout saved on disk: reads "token,appId" from PushApi.unregisterFilePath and sends a
 * "logout" request with those values.
 */
package com.galravan.photon.push;

import com.galravan.mdlog.MDLog;
import com.galravan.photon.push.util.LocalFileStore;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

final class LogoutFromFileTask implements Runnable {

    @Override
    public void run() {
        try {

            File file = new File(PushApi.unregisterFilePath);

            String localData = LocalFileStore.read(file);

            // A file with fewer than two comma-separated fields throws here; the catch below only
            // logs it.
            String[] strArr = localData.split(",");
            String token = strArr[0];
            String appId = strArr[1];

            HashMap<String, String> params = new HashMap<>(3);
            params.put("token", token);
            params.put("app_id", appId);

            String ret = PushApi.request("logout", params);
            JSONObject json = new JSONObject(ret);

            int ec = json.optInt("ec", -1);
            // The file is deleted only on ec 0, so after any other reply it stays for a later run.
            if (ec == 0) {
                LocalFileStore.delete(file);
            }

            // Logged whenever a reply was parsed, whatever ec was.
            MDLog.e("MoPush-API", "logoutFromFile 成功");
        } catch (Exception e) {
            MDLog.printErrStackTrace("MoPush-API", e);
        }
    }
}
