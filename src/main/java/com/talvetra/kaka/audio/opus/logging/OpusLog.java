/*
 * Relays audio pipeline events to one shared DataCallback and gates Android logging behind a
 * single flag. Status codes, data buffers and finish notices go to hook, and each relay copies
 * hook into a local before the null check, so the call uses the same reference it tested; when no
 * hook is set, the event is dropped. The log methods write to Log only while debugEnabled is true,
 * and logException first renders the full stack trace into one string.
 */
package com.talvetra.kaka.audio.opus.logging;

import android.text.TextUtils;
import android.util.Log;

import app.audio.DataCallback;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

public class OpusLog {
    public static boolean debugEnabled = true;
    public static DataCallback hook;

    public static void reportError(int code) {
        DataCallback callback = hook;
        if (callback != null) {
            callback.onStatus(code);
        }
    }

    public static boolean fileExists(String filepath) {
        return !TextUtils.isEmpty(filepath) && new File(filepath).exists();
    }

    public static void sendBuffer(String path, byte[] data) {
        DataCallback callback = hook;
        if (callback != null) {
            callback.onData(path, data);
        }
    }

    public static void notifyFinish(String path) {
        DataCallback callback = hook;
        if (callback != null) {
            callback.onMessage(path);
        }
    }

    public static void logError(String tag, String msg) {
        if (debugEnabled) {
            Log.e(tag, msg);
        }
    }

    public static void logException(String tag, Throwable e) {
        if (debugEnabled) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            Log.e(tag, sw.toString());
        }
    }

    public static void logInfo(String tag, String msg) {
        if (debugEnabled) {
            Log.i(tag, msg);
        }
    }
}
