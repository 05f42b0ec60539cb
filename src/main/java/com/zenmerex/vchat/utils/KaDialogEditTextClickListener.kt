/*
 * Routes the edit-text dialog's buttons. Cancel calls onLeftClick and dismisses. Confirm hides the
 * keyboard, passes the typed text to onRightClick and dismisses. Any other id is ignored.
 */
package com.zenmerex.vchat.utils

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.zenmerex.vchat.base.ui.dialog.TDialog
import com.zenmerex.vchat.base.ui.dialog.base.BindViewHolder
import com.zenmerex.vchat.base.ui.dialog.listener.OnViewClickListener
import com.zenmerex.vchat.base.util.KeyBoardUtil

class KaDialogEditTextClickListener(
    private val onLeftClick: ((TDialog) -> Unit)?,
    private val activity: FragmentActivity?,
    private val onRightClick: ((TDialog, String) -> Unit)?
) : OnViewClickListener {
    override fun onViewClick(holder: BindViewHolder, view: View, dialog: TDialog) {
        when (view.id) {
            com.zenmerex.vchat.R.id.iv_cancel -> {
                // Cancel does not hide the keyboard itself. KaDialogEditTextDismissListener hides
                // it on dismissal when it is set as the dialog's dismiss listener.
                onLeftClick?.invoke(dialog)
                dialog.dismiss()
            }
            com.zenmerex.vchat.R.id.iv_confirm -> {
                // The keyboard is hidden before the callback runs and before dismissal, using the
                // input view as the anchor.
                KeyBoardUtil.hideSoftKeyboardNotAlways(activity, holder.getView(com.zenmerex.vchat.R.id.tv_content))
                // The input text is only read when onRightClick is set. It is copied to a String
                // at the moment of the tap.
                onRightClick?.run {
                    val editText = holder.getView<EditText>(com.zenmerex.vchat.R.id.tv_content)
                    invoke(dialog, editText.text.toString())
                }
                dialog.dismiss()
            }
            else -> {}
        }
    }
}
