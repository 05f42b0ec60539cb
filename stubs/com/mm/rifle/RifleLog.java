/*
 * Stands for the Rifle crash-report SDK's log (com.mm.rifle.RifleLog): writes to the Android log.
 */
package com.mm.rifle;

import android.util.Log;

public final class RifleLog {
    private RifleLog() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
