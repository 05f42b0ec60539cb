package com.zenmerex.vchat.base.util.jetpack;

import androidx.lifecycle.g_2;
import androidx.lifecycle.i_2;
import androidx.lifecycle.q;
import androidx.lifecycle.w;

/**
 *  为生命周期组件 LifecycleObserver 生成的适配器
 */
public class LifecycleHandler_LifecycleAdapter implements g_2 {
    final LifecycleHandler mReceiver;
    LifecycleHandler_LifecycleAdapter(LifecycleHandler receiver) {
        this.mReceiver = receiver;
    }
    /**
     * Only ON_DESTROY is handled, and it is forwarded to the receiver's onDestroy.
     */
    @Override
    public void callMethods(q owner, i_2.b event,
                            boolean onAny, w logger) {
        boolean hasLogger = logger != null;
        // Any-event calls return immediately, so nothing is dispatched for them.
        if (onAny) {
            return;
        }
        if (event == i_2.b.ON_DESTROY) {
            // Without a logger the call always happens. With one, it happens only when
            // a("onDestroy", 1) returns true.
            if (!hasLogger || logger.a("onDestroy", 1)) {
                mReceiver.onDestroy();
            }
            return;
        }
    }
}
