/*
 * Dismiss listener that takes no action when the dialog closes.
 */
package com.zenmerex.vchat.utils

import android.content.DialogInterface

object FeedLimitsDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {}
}
