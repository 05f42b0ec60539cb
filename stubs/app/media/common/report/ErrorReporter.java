package app.media.common.report;

import android.util.Log;

/** Stands for the media SDK's crash/error report channel: it only logs. */
public class ErrorReporter {
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void report(Throwable e) {
        Log.e("ErrorReporter", "media error", e);
    }
}
