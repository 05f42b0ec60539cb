/*
 * Posts one log string with its token and app id to the log-upload endpoint, making at most two
 * attempts. Nothing is reported to a listener, and the response is not read.
 */
package com.galravan.photon.push;

import com.galravan.mdlog.MDLog;

import java.util.HashMap;

import org.json.JSONArray;

final class UploadLogTask implements Runnable {

    private String token;
    private String appId;
    private String logContent;

    UploadLogTask(String token, String appId, String logContent) {
        this.token = token;
        this.appId = appId;
        this.logContent = logContent;
    }

    @Override
    public void run() {

        HashMap<String, String> params = new HashMap<>(3);
        params.put("token", token);
        params.put("app_id", appId);

        // The content is sent as a one-element JSON array in string form, so "abc" becomes
        // ["abc"].
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(logContent);

        params.put("log_content", jsonArray.toString());

        try {
            PushApi.postJson("https://paas-push-api-log.example/push/log/uploadjson", params);
        } catch (Exception e) {
            MDLog.printErrStackTrace("MoPush-API", e);

            // one retry
            try {
                // The second attempt reuses the same params. If it also fails, the error is only
                // logged.
                PushApi.postJson("https://paas-push-api-log.example/push/log/uploadjson", params);
            } catch (Exception ex) {
                MDLog.printErrStackTrace("MoPush-API", ex);
            }
        }
    }
}
