/*
 * Handles the birthday dialog's two buttons. Confirm gives onConfirm the date held in result, and
 * ignore gives onIgnoreClick the original date. Both buttons then dismiss the dialog, and any
 * other id does nothing.
 */
package com.zenmerex.vchat.utils

import android.view.View
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.ui.dialog.TDialog
import com.zenmerex.vchat.base.ui.dialog.base.BindViewHolder
import com.zenmerex.vchat.base.ui.dialog.listener.OnViewClickListener
import kotlin.jvm.internal.Ref
import java.util.Date

class KaDialogBirthdayClickListener(
    private val onIgnoreClick: ((Date) -> Unit)?,
    private val date: Date,
    private val onConfirm: ((Date) -> Unit)?,
    private val result: Ref.ObjectRef<Date>
) : OnViewClickListener {
    override fun onViewClick(holder: BindViewHolder, view: View, dialog: TDialog) {
        when (view.id) {
            R.id.tvConfirm -> {
                // result.element holds the last date the picker reported. If the picker never
                // reported one, it is whatever the caller stored in the Ref, which may differ from
                // date.
                onConfirm?.invoke(result.element)
                dialog.dismiss()
            }
            R.id.tvIgnore -> {
                onIgnoreClick?.invoke(date)
                dialog.dismiss()
            }
            else ->{}

        }
    }
}
