package com.zenmerex.vchat.utils

import android.widget.TextView
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.share.ShareListBean
import com.zenmerex.vchat.base.ui.dialog.TDialog
import com.zenmerex.vchat.base.ui.dialog.base.BindViewHolder
import com.zenmerex.vchat.base.ui.dialog.listener.OnBindViewListener

/**
 * Fills the share sheet's title and subtitle from the share data; cancel closes the sheet.
 */
class NormalShareBindListener(private val data: ShareListBean) : OnBindViewListener {
    override fun bindView(dialog: TDialog, holder: BindViewHolder) {
        holder.getView<TextView>(R.id.dialog_title)?.text = data.title
        holder.getView<TextView>(R.id.sub_title)?.text = data.subTitle
        holder.getView<TextView>(R.id.tvCancel)?.setOnClickListener { dialog.dismiss() }
    }
}
