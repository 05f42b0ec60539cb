/*
 * Handles the match filter dialog's buttons: close dismisses without reporting, and confirm passes
 * the value in selectGender to the optional callback before dismissing.
 */
package com.zenmerex.vchat.utils

import android.view.View
import com.zenmerex.vchat.base.ui.dialog.TDialog
import com.zenmerex.vchat.base.ui.dialog.base.BindViewHolder
import com.zenmerex.vchat.base.ui.dialog.listener.OnViewClickListener
import kotlin.jvm.internal.Ref

class MatchFilterClickListener(
    private val onComfirm: ((Int) -> Unit)?,
    private val selectGender: Ref.IntRef
) : OnViewClickListener {
    override fun onViewClick(holder: BindViewHolder?, view: View, dialog: TDialog) {
        when (view.id) {
            com.zenmerex.vchat.R.id.ivClose -> {
                dialog.dismiss()

            }
            com.zenmerex.vchat.R.id.tvConfirm -> {
                // The value is read at tap time, so it reflects whatever was last stored in the
                // holder.
                onComfirm?.invoke(selectGender.element)
                dialog.dismiss()
            }
        }
    }
}
