/*
 * Every method here ends in show(). show() writes the text to the debug log and then toasts it on
 * the main thread, using the application context from init.
 */
package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

/** Shows short messages to the user as toasts (from any thread) and writes them to the log. */
public class DebugLogger {
    private static final String TAG = "DebugLogger";
    private static Context context;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void init(Context c) { context = c.getApplicationContext(); }

    public static void show(CharSequence msg) {
        Log.d(TAG, String.valueOf(msg));
        // The log line is written even before init or for empty text, but no toast is shown then.
        if (context == null || msg == null || msg.length() == 0) return;
        // Off the main thread the toast is posted to the main looper rather than made in place.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            mainHandler.post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
        }
    }

    public static void log(CharSequence msg) { show(msg); }

    public static void toast(CharSequence msg) { show(msg); }

    public static void showToast(CharSequence msg) { show(msg); }

    public static void d(CharSequence msg) { show(msg); }

    public static void l(CharSequence msg) { show(msg); }

    public static void dLog(CharSequence msg) { show(msg); }
}
