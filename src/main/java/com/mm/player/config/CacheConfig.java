/*
 * Holds player and proxy cache settings with built-in defaults. parse overwrites those defaults
 * from a JSON string that may hold a "player" object and a "proxy" object. The boolean getters
 * turn the 0/1 integer fields into true or false.
 */
package com.mm.player.config;

import android.text.TextUtils;

import com.galravan.mdlog.MDLog;

import org.json.JSONObject;

public final class CacheConfig {
    // msec
    public int preloadTimeMs = 2000;
    public int preloadSize = 300;

    public int proxyThreadNumber = 4;
    public int preloadThreadNumber = 5;
    /**
     * Private, unlike the fields around it, so it is read only through isMediaCodecEnabled.
     */
    private int mediaCodec = 1;
    public int enableCacheDuration = 0;

    public int logEnabled = 1;
    public int segmentCache = 0;

    public int maxCacheSize = 500;
    public int maxCacheNumber = 100;
    public int proxyInitMode = 0;
    public String proxyInitOption = "";

    /**
     * Null or empty input leaves every field as it is. Each optInt or optString call falls back to
     * the field's current value, so a missing key keeps the default or an earlier parsed value.
     * Any exception, such as malformed JSON or a "player" value that is not an object, is logged
     * and swallowed, and fields assigned before the failure keep their new values.
     */
    public final void parse(String jsondata) {
        if (TextUtils.isEmpty(jsondata)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsondata);
            if (jsonObject.has("player")) {
                JSONObject jsonPlayer = jsonObject.getJSONObject("player");
                mediaCodec = jsonPlayer.optInt("mediacodec", mediaCodec);
                enableCacheDuration = jsonPlayer.optInt("enablecacheduration", enableCacheDuration);
                logEnabled = jsonPlayer.optInt("isLog", logEnabled);
                segmentCache = jsonPlayer.optInt("segmentcache", segmentCache);
            }
            // Reached only if the player section parsed without throwing.
            if (jsonObject.has("proxy")) {
                JSONObject jsonProxy = jsonObject.getJSONObject("proxy");
                preloadSize = jsonProxy.optInt("preload_size", preloadSize);
                preloadTimeMs = jsonProxy.optInt("preloadTimeMs", preloadTimeMs);
                proxyThreadNumber = jsonProxy.optInt("proxythreadnumber", proxyThreadNumber);
                preloadThreadNumber = jsonProxy.optInt("preloadthreadnumber", preloadThreadNumber);
                maxCacheSize = jsonProxy.optInt("maxcachesize", maxCacheSize);
                maxCacheNumber = jsonProxy.optInt("maxcachenumber", maxCacheNumber);
                proxyInitMode = jsonProxy.optInt("initmode", proxyInitMode);
                proxyInitOption = jsonProxy.optString("initoption", proxyInitOption);
            }
        } catch (Exception e) {
            MDLog.printErrStackTrace("CosmosPlayer", e);
        }
    }

    /**
     * Only exactly 1 means enabled, so values such as 0, 2 or -1 all read as disabled.
     */
    public final boolean isCacheDurationEnabled() {
        return enableCacheDuration == 1;
    }

    public final boolean isMediaCodecEnabled() {
        return mediaCodec == 1;
    }

    public final boolean isLogEnabled() {
        return logEnabled == 1;
    }

    public final boolean isSegmentCache() {
        return segmentCache == 1;
    }
}
