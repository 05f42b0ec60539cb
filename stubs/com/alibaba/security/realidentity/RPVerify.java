/*
 * Stands for Alibaba's real-person verification SDK (com.alibaba.security.realidentity.RPVerify),
 * which no registry serves. Here no verification can pass: start answers AUDIT_NOT, "not authorised".
 */
package com.alibaba.security.realidentity;

import android.content.Context;

public class RPVerify {
    public static void init(Context context) {
    }

    public static void start(Context context, String verifyToken, RPEventListener listener) {
        listener.onFinish(RPResult.AUDIT_NOT, "0", "not authorised");
    }
}
