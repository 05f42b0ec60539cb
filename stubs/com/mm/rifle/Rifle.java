/*
 * Stands for the Rifle crash-report SDK (com.mm.rifle), which no registry serves. Nothing is sent
 * anywhere: reports go to the log, the user id and key values are kept in memory.
 */
package com.mm.rifle;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class Rifle {
    private static String userId;
    private static final Map<String, String> userValues = new HashMap<>();

    private Rifle() {
    }

    public static void init(Context context, String appId, boolean debug, UserStrategy strategy) {
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void putUserKeyValue(String key, String value) {
        userValues.put(key, value);
    }

    public static void reportException(Throwable t) {
        Log.w("Rifle", "report for user " + userId, t);
    }
}
