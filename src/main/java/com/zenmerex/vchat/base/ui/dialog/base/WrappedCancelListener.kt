/*
 * Forwards a dialog's cancel event to a delegate held only weakly, so once the delegate is
 * collected, cancels are silently dropped.
 */
package com.zenmerex.vchat.base.ui.dialog.base

import android.content.DialogInterface
import java.lang.ref.WeakReference

class WrappedCancelListener(delegate: DialogInterface.OnCancelListener) :
    DialogInterface.OnCancelListener {
    private var weakRef: WeakReference<DialogInterface.OnCancelListener> = WeakReference(delegate)
    override fun onCancel(dialog: DialogInterface?) {
        // avoid LeakCanary
        weakRef.get()?.onCancel(dialog)
    }
}
