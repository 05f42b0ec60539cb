/*
 * Stands for the Alipay SDK's AuthTask (com.alipay.sdk.app), which no registry serves and which
 * works through the Alipay app. Here Alipay never authorises: authV2 answers resultStatus 4000
 * (failed) with an empty result.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    /**
     * Returns at once; Alipay's authV2 blocks until its app answers.
     */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "not authorised");
        return result;
    }
}
