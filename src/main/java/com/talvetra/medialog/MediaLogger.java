/*
 * Gates debug logging with a flag read once from MediaLogSettings when the class loads; debug
 * returns Log.d's result when enabled and 0 otherwise.
 */
package com.talvetra.medialog;

import android.util.Log;

import com.talvetra.medialog.config.MediaLogSettings;

public class MediaLogger {
    public static final boolean debugEnabled = MediaLogSettings.getInstance().isDebugEnabled();
    public static final boolean logEnabled = debugEnabled;

    public static int debug(String tag, String msg) {
        int result = 0;
        if (logEnabled) {
            result = Log.d(tag, msg);
        }
        return result;
    }
}
