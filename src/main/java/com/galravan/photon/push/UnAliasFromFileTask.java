/*
 * Replays an unalias request saved by UnAliasTask. The file at PushApi.unAliasFilePath holds
 * "token,appId,alias" with an optional fourth sn field.
 */
package com.galravan.photon.push;

import com.galravan.mdlog.MDLog;
import com.galravan.photon.push.util.LocalFileStore;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

final class UnAliasFromFileTask implements Runnable {
    @Override
    public void run() {
        try {
            File file = new File(PushApi.unAliasFilePath);
            String value = LocalFileStore.read(file);
            // Fewer than three fields throws and is only logged; any fields past the fourth are
            // ignored.
            String[] strArr = value.split(",");

            HashMap<String, String> params = new HashMap<>(3);
            params.put("token",strArr[0]);
            params.put("app_id",strArr[1]);
            params.put("alias",strArr[2]);
            if (strArr.length > 3) {
                params.put("sn",strArr[3]);
            }

            String ret = PushApi.request("unalias", params);
            JSONObject json = new JSONObject(ret);

            int ec = json.optInt("ec", -1);
            // On ec 0 the saved request and the stored alias are both cleared. On other codes both
            // remain, so a later run sends the request again.
            if (ec == 0) {
                LocalFileStore.delete(file);
                AliasStore.remove(strArr[2]);
            }

            MDLog.e("MoPush-API", "unAliasFromFile 成功");
        } catch (Exception e) {
            MDLog.printErrStackTrace("MoPush-API", e);
        }
    }
}
