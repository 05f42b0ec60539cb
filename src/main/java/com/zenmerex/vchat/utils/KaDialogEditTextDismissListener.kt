/*
 * Dismiss listener for the edit-text dialog. It first asks KeyBoardUtil to hide the soft keyboard
 * for the activity and then forwards the dialog to the callback, which is required and non-null.
 */
package com.zenmerex.vchat.utils

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import com.zenmerex.vchat.base.util.KeyBoardUtil

class KaDialogEditTextDismissListener(
    private val activity: FragmentActivity,
    private val onDismissCallback: (DialogInterface) -> Unit
) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        KeyBoardUtil.hideSoftKeyboardNotAlways(activity)
        onDismissCallback.invoke(di)
    }
}
