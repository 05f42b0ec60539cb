/*
 * Routes the join-group dialog's two buttons: ignore and confirm each pass the same GroupInfoBean
 * to their own optional callback, then dismiss the dialog.
 */
package com.zenmerex.vchat.utils

import android.view.View
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.GroupInfoBean
import com.zenmerex.vchat.base.ui.dialog.TDialog
import com.zenmerex.vchat.base.ui.dialog.base.BindViewHolder
import com.zenmerex.vchat.base.ui.dialog.listener.OnViewClickListener

class HomeAddGroupClickListener(
    private val onIgnoreClick: ((GroupInfoBean) -> Unit)?,
    private val bean: GroupInfoBean,
    private val onAddClick: ((GroupInfoBean) -> Unit)?
) : OnViewClickListener {
    override fun onViewClick(holder: BindViewHolder?, view: View, dialog: TDialog) {
        // Other view ids fall through with no effect and leave the dialog open; a null callback
        // still dismisses.
        when (view.id) {
            R.id.tvIgnore -> {
                onIgnoreClick?.invoke(bean)
                dialog.dismiss()
            }

            R.id.tvConfirm -> {
                onAddClick?.invoke(bean)
                dialog.dismiss()
            }
        }
    }
}
