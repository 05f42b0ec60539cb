/*
 * Binds the birthday picker in a dialog. It seeds the picker with the given date and copies each
 * date the picker reports into result, the same kind of Ref that KaDialogBirthdayClickListener
 * reads on confirm.
 */
package com.zenmerex.vchat.utils

import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.ui.dialog.TDialog
import com.zenmerex.vchat.base.ui.dialog.base.BindViewHolder
import com.zenmerex.vchat.base.ui.dialog.listener.OnBindViewListener
import com.zenmerex.vchat.login.widget.UserBirthdayView
import kotlin.jvm.internal.Ref
import java.util.Date

class KaDialogBirthdayBindView(
    private val date: Date,
    private val result: Ref.ObjectRef<Date>
) : OnBindViewListener {
    override fun bindView(dialog: TDialog, holder: BindViewHolder?) {
        // With a null holder nothing is bound, and result keeps whatever value the caller put in
        // it.
        holder?.getView<UserBirthdayView>(R.id.birthday_view)?.let {
            it.setBirthdayDate(date)
            it.listener = { d -> result.element = d }
        }
    }
}
