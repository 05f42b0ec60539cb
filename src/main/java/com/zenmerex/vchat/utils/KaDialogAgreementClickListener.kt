/*
 * Routes taps in the agreement dialog. The agree and disagree ids each pass the dialog to their
 * optional callback and dismiss it. Any other view id is ignored.
 */
package com.zenmerex.vchat.utils

import android.view.View
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.ui.dialog.TDialog
import com.zenmerex.vchat.base.ui.dialog.base.BindViewHolder
import com.zenmerex.vchat.base.ui.dialog.listener.OnViewClickListener

class KaDialogAgreementClickListener(
    private val onLeftClick: ((TDialog) -> Unit)?,
    private val onRightClick: ((TDialog) -> Unit)?
) : OnViewClickListener {
    override fun onViewClick(holder: BindViewHolder, view: View, dialog: TDialog) {
        when (view.id) {
            R.id.tv_agree -> {
                // Agree dismisses first and then calls back, so onRightClick gets a dialog that is
                // already dismissed. Disagree calls back first and dismisses afterwards.
                dialog.dismiss()
                onRightClick?.invoke(dialog)
            }
            R.id.tv_disagree -> {
                onLeftClick?.invoke(dialog)
                dialog.dismiss()
            }
            else -> {}
        }
    }

}
