/*
 * Stands for the maker's risk-control device fingerprint SDK (com.talvetra.hdata.android.MDevice),
 * which no registry serves. Nothing is collected or reported; the device id is derived from the
 * OAID given (a fixed-length hash), the same for the same input.
 */
package com.talvetra.hdata.android;

import android.content.Context;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class MDevice {
    private MDevice() {
    }

    public static void collect(Context context, String source, String userId, String sessionId,
                               String channel, String userAgent, String app) {
    }

    public static String getmmuid(Context context, String oaid) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(String.valueOf(oaid).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return "";
        }
    }
}
