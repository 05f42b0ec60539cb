package com.zenmerex.vchat.utils

import android.widget.TextView
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.share.ShareListBean
import com.zenmerex.vchat.base.ui.dialog.TDialog
import com.zenmerex.vchat.base.ui.dialog.base.BindViewHolder
import com.zenmerex.vchat.base.ui.dialog.listener.OnBindViewListener

/**
 * Shows the share data's title over the platform grid; cancel closes the sheet.
 */
class ShareBindListener(private val data: ShareListBean) : OnBindViewListener {
    override fun bindView(dialog: TDialog, holder: BindViewHolder) {
        holder.getView<TextView>(R.id.tvName)?.text = data.title
        holder.getView<TextView>(R.id.tvCancel)?.setOnClickListener { dialog.dismiss() }
    }
}
