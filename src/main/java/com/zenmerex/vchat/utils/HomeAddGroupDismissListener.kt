/*
 * Forwards dismissal to an optional action; a null dialog throws only when an action is set.
 */
package com.zenmerex.vchat.utils

import android.content.DialogInterface

class HomeAddGroupDismissListener(private val onDismissAction: ((DialogInterface) -> Unit)?) :
    DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        onDismissAction?.invoke(dialog!!)
    }
}
