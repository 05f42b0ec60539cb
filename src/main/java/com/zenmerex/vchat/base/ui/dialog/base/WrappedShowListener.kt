/*
 * Relays a dialog's show event to a weakly referenced delegate, and does nothing after that
 * delegate has been garbage collected.
 */
package com.zenmerex.vchat.base.ui.dialog.base

import android.content.DialogInterface
import java.lang.ref.WeakReference

class WrappedShowListener(delegate: DialogInterface.OnShowListener) :
    DialogInterface.OnShowListener {
    private var weakRef: WeakReference<DialogInterface.OnShowListener> = WeakReference(delegate)
    override fun onShow(dialog: DialogInterface?) {
        weakRef.get()?.onShow(dialog)
    }
}
