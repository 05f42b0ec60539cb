/*
 * Handles taps in the visibility dialog. The public and friends rows set the selection to 1 or 2
 * and redraw the check boxes, confirm passes the stored value to the callback, and close dismisses
 * without reporting anything.
 */
package com.zenmerex.vchat.utils

import android.view.View
import android.widget.CheckBox
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.ui.dialog.TDialog
import com.zenmerex.vchat.base.ui.dialog.base.BindViewHolder
import com.zenmerex.vchat.base.ui.dialog.listener.OnViewClickListener
import kotlin.jvm.internal.Ref

class FeedLimitClickListener(
    private val onConfirm: ((Int) -> Unit)?,
    private val selectLimit: Ref.IntRef,
    private val publicCheckView: Ref.ObjectRef<CheckBox?>,
    private val friendCheckView: Ref.ObjectRef<CheckBox?>
) : OnViewClickListener {
    override fun onViewClick(holder: BindViewHolder?, view: View, dialog: TDialog) {
        when (view.id) {
            R.id.ivClose -> {
                dialog.dismiss()

            }

            R.id.tvConfirm -> {
                // Confirm reports whatever selectLimit holds, which may be the value it had before
                // any row was tapped.
                onConfirm?.invoke(selectLimit.element)
                dialog.dismiss()
            }

            R.id.feed_limit_public_click -> {
                // Row taps keep the dialog open so the choice can still change.
                selectLimit.element = 1
                KaDialog.refreshSelect(1, publicCheckView.element, friendCheckView.element)
            }

            R.id.feed_limit_friend_click -> {
                selectLimit.element = 2
                KaDialog.refreshSelect(2, publicCheckView.element, friendCheckView.element)
            }
        }
    }
}
