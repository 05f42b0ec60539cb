package com.zenmerex.vchat.base.ui.web;

import android.content.Context;

/**
 * A native handler a page calls by name through the bridge; registered in {@link Bridge}.
 */
public abstract class BridgeHandler {
    public abstract void handler(Context context, String data, CallBackFunction function);
}
