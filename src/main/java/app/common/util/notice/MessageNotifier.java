/*
 * Hands the message to DebugLogger.show, which logs it and may toast it.
 */
package app.common.util.notice;

import app.util.DebugLogger;

/** Tells the user a short message from the server, as a toast. */
public class MessageNotifier {
    public static void show(CharSequence msg) { DebugLogger.show(msg); }
}
