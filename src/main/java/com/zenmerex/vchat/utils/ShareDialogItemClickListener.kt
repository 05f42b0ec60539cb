/*
 * Forwards a tapped share platform, with its position, the share data and the dialog, to an
 * optional callback, then always closes the dialog.
 */
package com.zenmerex.vchat.utils

import com.zenmerex.vchat.base.bean.network.share.PlatformsItem
import com.zenmerex.vchat.base.bean.network.share.ShareListBean
import com.zenmerex.vchat.base.ui.dialog.TDialog
import com.zenmerex.vchat.base.ui.dialog.base.BindViewHolder
import com.zenmerex.vchat.base.ui.dialog.base.TBaseAdapter

class ShareDialogItemClickListener<T>(private val onItemClick: ((Int, PlatformsItem, ShareListBean, TDialog) -> Unit)?, private val data: ShareListBean) : TBaseAdapter.OnAdapterItemClickListener<Any?> {
    override fun onItemClick(viewHolder: BindViewHolder?, position: Int, item: Any?, dialog: TDialog) {
        // The cast throws if item is null or not a PlatformsItem; when the callback itself is
        // null, only the dismiss runs.
        onItemClick?.invoke(position, item as PlatformsItem, data, dialog)
        dialog.dismiss()
    }


}
