/*
 * Item click listener for the share dialog that passes the position, the tapped platform, the
 * share data and the dialog to an optional callback, then dismisses the dialog.
 */
package com.zenmerex.vchat.utils

import com.zenmerex.vchat.base.bean.network.share.PlatformsItem
import com.zenmerex.vchat.base.bean.network.share.ShareListBean
import com.zenmerex.vchat.base.ui.dialog.TDialog
import com.zenmerex.vchat.base.ui.dialog.base.BindViewHolder
import com.zenmerex.vchat.base.ui.dialog.base.TBaseAdapter

class NormalShareItemClickListener<T>(
    private val onItemClick: ((Int, PlatformsItem, ShareListBean, TDialog) -> Unit)?,
    private val shareData: ShareListBean
) : TBaseAdapter.OnAdapterItemClickListener<Any> {

    override fun onItemClick(
        holder: BindViewHolder?,
        position: Int,
        item: Any?,
        dialog: TDialog
    ) {
        // When a callback is set, the cast throws if the item is null or not a PlatformsItem; with
        // no callback the cast is skipped.
        onItemClick?.invoke(position, item as PlatformsItem, shareData, dialog)
        dialog.dismiss()
    }
}
