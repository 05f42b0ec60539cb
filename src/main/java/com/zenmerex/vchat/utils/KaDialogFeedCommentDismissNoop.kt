/*
 * Dismiss listener that ignores the event. It accepts a null dialog, which Android's
 * OnDismissListener signature allows.
 */
package com.zenmerex.vchat.utils

import android.content.DialogInterface

object KaDialogFeedCommentDismissNoop : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) = Unit
}
