/*
 * Binds the group notice row from GroupNoticeSessionData under a fixed title: des is shown as the
 * newest notice and num drives the unread badge. A tap opens GroupNoticeListActivity from the root
 * view's context.
 */
package com.zenmerex.vchat.session.itemmodel

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.chat.bean.GroupNoticeSessionData
import com.zenmerex.vchat.databinding.ItemSessionGroupNoticeBinding
import com.zenmerex.vchat.session.GroupNoticeListActivity

/** The group notices row: the newest notice and the unread count; a tap opens the notice list. */
class GroupNoticeSessionItemModel(sessionData: GroupNoticeSessionData) : BaseSessionItemModel(sessionData) {

    override fun getLayoutRes(): Int = R.layout.item_session_group_notice

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> = ViewHolderCreator { ViewHolder(it) }

    override fun bindData(holder: BaseViewHolder) {
        super.bindData(holder)
        // Holders for this layout come from this model's creator, so the cast matches.
        holder as ViewHolder
        val data = sessionData as GroupNoticeSessionData
        holder.binding.tvNickName.text = "群通知"
        holder.binding.tvMsgContent.text = data.des
        // A count of 0 or less hides the badge, though its text is still set.
        holder.binding.tvUnRead.isVisible = data.num > 0
        holder.binding.tvUnRead.text = "${data.num}"
        holder.binding.root.setSafeOnClickListener {
            val context = holder.binding.root.context
            val intent = Intent(context, GroupNoticeListActivity::class.java)
            // Starting an activity from a context that is not an Activity needs the new-task flag.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding: ItemSessionGroupNoticeBinding = ItemSessionGroupNoticeBinding.bind(itemView)
    }
}
