/*
 * Static helpers that format a message and write it to the Android log at info, warning or error
 * level under the given tag.
 */
package com.galravan.photon.im.util;

import android.util.Log;

/**
 * Log output of the IM client, through android.util.Log.
 */
public final class Logger {

    private Logger() {
    }

    public static void info(String tag, String format, Object... args) {
        // String.format throws IllegalFormatException when format and args do not match.
        Log.i(tag, String.format(format, args));
    }

    public static void warn(String tag, String format, Object... args) {
        Log.w(tag, String.format(format, args));
    }

    public static void error(String tag, Throwable e) {
        // String.valueOf turns a null exception message into the text "null"; the stack trace is
        // logged with it.
        Log.e(tag, String.valueOf(e.getMessage()), e);
    }
}
