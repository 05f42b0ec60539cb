/*
 * Adapts an optional callback to Android's OnDismissListener and forwards the dismissed dialog to
 * it. A null callback makes dismissal a no-op.
 */
package com.zenmerex.vchat.utils

import android.content.DialogInterface

class KaDialogAgreementDismissListener(private val onDismissCallback: ((DialogInterface) -> Unit)?) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        onDismissCallback?.invoke(di)
    }
}
