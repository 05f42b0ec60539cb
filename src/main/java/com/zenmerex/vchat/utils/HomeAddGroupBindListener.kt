/*
 * Fills the join-group dialog with the group's display name, member count and owner's name when
 * the views are bound.
 */
package com.zenmerex.vchat.utils

import android.widget.TextView
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.GroupInfoBean
import com.zenmerex.vchat.base.ui.dialog.TDialog
import com.zenmerex.vchat.base.ui.dialog.base.BindViewHolder
import com.zenmerex.vchat.base.ui.dialog.listener.OnBindViewListener

class HomeAddGroupBindListener(private val bean: GroupInfoBean) : OnBindViewListener {
    override fun bindView(dialog: TDialog?, holder: BindViewHolder?) {
        holder?.getView<TextView>(R.id.tvName)?.text = bean.getDialogDisplayName()
        // The count and owner lines are built around fixed Chinese text; for example, a
        // memberCount of 12 gives "12人已加入".
        holder?.getView<TextView>(R.id.tvCount)?.text = "${bean.memberCount}人已加入"
        holder?.getView<TextView>(R.id.tvGroupOwner)?.text = "群主：${bean.owner.name}"
    }
}
