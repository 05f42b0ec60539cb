/*
 * Passes a dialog's dismiss event to a weakly held delegate, so the listener never keeps it
 * reachable, and skips the call once it is collected.
 */
package com.zenmerex.vchat.base.ui.dialog.base

import android.content.DialogInterface
import java.lang.ref.WeakReference

class WrappedDismissDialogListener(delegate: DialogInterface.OnDismissListener) :
    DialogInterface.OnDismissListener {
    private var weakRef: WeakReference<DialogInterface.OnDismissListener> = WeakReference(delegate)
    override fun onDismiss(dialog: DialogInterface?) {
        // avoid LeakCanary
        weakRef.get()?.onDismiss(dialog)
    }
}
