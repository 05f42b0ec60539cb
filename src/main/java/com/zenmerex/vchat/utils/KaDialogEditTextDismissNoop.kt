/*
 * Does nothing with the dismissed dialog. It fits the non-null callback parameter of
 * KaDialogEditTextDismissListener.
 */
package com.zenmerex.vchat.utils

import android.content.DialogInterface

object KaDialogEditTextDismissNoop : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) = Unit
}
