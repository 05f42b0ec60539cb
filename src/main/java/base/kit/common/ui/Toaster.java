/*
 * All three methods do the same thing, so log() also shows a toast through DebugLogger.show.
 */
package base.kit.common.ui;

import app.util.DebugLogger;

/** Toasts a short message to the user. */
public class Toaster {
    public static void show(CharSequence msg) { DebugLogger.show(msg); }

    public static void showToast(CharSequence msg) { DebugLogger.show(msg); }

    public static void log(CharSequence msg) { DebugLogger.show(msg); }
}
