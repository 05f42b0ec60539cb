/*
 * Routes lifecycle events to a LifecycleHandler by forwarding ON_DESTROY to its onDestroy method.
 * Every other event, and any ON_ANY pass, returns without a call.
 */
package com.zenmerex.vchat.base.util.jetpack;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 *  为生命周期组件 LifecycleObserver 生成的适配器
 */
public class LifecycleHandler_LifecycleAdapter implements GeneratedAdapter {
    /**
     * Holds the observer that receives the forwarded onDestroy call; it is set once, in the
     * constructor.
     */
    final LifecycleHandler mReceiver;
    LifecycleHandler_LifecycleAdapter(LifecycleHandler receiver) {
        this.mReceiver = receiver;
    }
    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
                            boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The receiver handles no ON_ANY method, so an onAny pass does nothing.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Without a logger the call always happens. With one, it happens only when
            // approveCall("onDestroy", 1) returns true.
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                mReceiver.onDestroy();
            }
            return;
        }
    }
}
