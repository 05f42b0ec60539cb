package com.zenmerex.vchat.utils

import android.content.DialogInterface

/**
 * Forwards the dismiss event to an optional callback; a null callback does nothing.
 */
class KaDialogBirthdayDismissListener(private val onDismissCallback: ((DialogInterface) -> Unit)?) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        onDismissCallback?.invoke(dialog)
    }
}
