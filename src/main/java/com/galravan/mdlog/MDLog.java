/*
 * Routes three levels through one check that drops a line when console logging is off or when its
 * priority is below the level set.
 */
package com.galravan.mdlog;

import android.util.Log;

/** The maker's log library: level-filtered logging to logcat, with message format arguments. */
public class MDLog {
    private static int level = Log.VERBOSE;
    private static boolean consoleLogOpen = true;

    public static void setLevel(int l) { level = l; }

    public static void setConsoleLogOpen(boolean open) { consoleLogOpen = open; }

    private static void log(int priority, String tag, String msg, Object... args) {
        if (!consoleLogOpen || priority < level) return;
        // Formats only when arguments are given, so a lone message with a % sign prints as it is.
        // With setLevel(Log.INFO), d() is dropped while i() and e() go through.
        Log.println(priority, tag, args.length > 0 ? String.format(msg, args) : String.valueOf(msg));
    }

    public static void d(String tag, String msg, Object... args) { log(Log.DEBUG, tag, msg, args); }

    public static void i(String tag, String msg, Object... args) { log(Log.INFO, tag, msg, args); }

    public static void e(String tag, String msg, Object... args) { log(Log.ERROR, tag, msg, args); }

    public static void printErrStackTrace(String tag, Throwable t) {
        if (consoleLogOpen && Log.ERROR >= level) Log.e(tag, "", t);
    }
}
