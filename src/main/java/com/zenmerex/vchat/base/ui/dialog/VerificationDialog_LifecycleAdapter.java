/*
 * Forwards lifecycle events to a VerificationDialog: only an ON_DESTROY event passed with onAny
 * false reaches it, as a call to onActivityDestroy.
 */
package com.zenmerex.vchat.base.ui.dialog;

import androidx.lifecycle.g_2;
import androidx.lifecycle.i_2;
import androidx.lifecycle.q;
import androidx.lifecycle.w;

public class VerificationDialog_LifecycleAdapter implements g_2 {
    final VerificationDialog mReceiver;

    VerificationDialog_LifecycleAdapter(VerificationDialog receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(q owner, i_2.b event, boolean onAny, w logger) {
        boolean hasLogger = logger != null;
        if (!onAny) {
            if(event == i_2.b.ON_DESTROY) {
                // With a logger present, the call happens only when logger.a returns true.
                if(!hasLogger || logger.a("onActivityDestroy", 1)) {
                    this.mReceiver.onActivityDestroy();
                }
            }

        }
    }
}
