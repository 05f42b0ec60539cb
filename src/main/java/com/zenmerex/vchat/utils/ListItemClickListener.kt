/*
 * Item click listener for list dialogs that passes the tapped position, the item and the dialog to
 * an optional callback, then dismisses the dialog.
 */
package com.zenmerex.vchat.utils

import com.zenmerex.vchat.base.ui.dialog.TDialog
import com.zenmerex.vchat.base.ui.dialog.base.BindViewHolder
import com.zenmerex.vchat.base.ui.dialog.base.TBaseAdapter

class ListItemClickListener<T>(
    private val onItemClick: ((Int, Any?, dialog: TDialog) -> Unit)?,
) :
    TBaseAdapter.OnAdapterItemClickListener<Any> {
    override fun onItemClick(
        holder: BindViewHolder?,
        position: Int,
        item: Any?,
        dialog: TDialog
    ) {
        onItemClick?.invoke(position, item, dialog)
        // Dismissal happens after the callback, so the callback can still use the dialog.
        dialog.dismiss()
    }
}
