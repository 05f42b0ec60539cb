/*
 * Routes the add-friend dialog's two buttons: ignore and confirm each pass the same ShareCodeBean
 * to their own optional callback, then dismiss the dialog.
 */
package com.zenmerex.vchat.utils

import android.view.View
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.share.ShareCodeBean
import com.zenmerex.vchat.base.ui.dialog.TDialog
import com.zenmerex.vchat.base.ui.dialog.base.BindViewHolder
import com.zenmerex.vchat.base.ui.dialog.listener.OnViewClickListener

class HomeAddFriendClickListener(
    private val onIgnoreClick: ((ShareCodeBean) -> Unit)?,
    private val bean: ShareCodeBean,
    private val onAddClick: ((ShareCodeBean) -> Unit)?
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
