/*
 * Stands for the MSA OAID SDK (com.bun.miitmdid.core.MdidSdkHelper), which no registry serves and
 * which reads the advertising id from a phone maker's id service. No such service exists here, so
 * the device is reported as not supported, as the SDK does on such a device: the returned code says
 * so and the listener is not called.
 */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public final class MdidSdkHelper {
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    private MdidSdkHelper() {
    }

    public static int InitSdk(Context context, boolean isLog, IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
