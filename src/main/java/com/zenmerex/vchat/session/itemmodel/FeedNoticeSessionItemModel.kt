/*
 * Binds the feed notice row from FeedNoticeSessionData under a fixed title. isLike picks between a
 * line naming the liker and the comment's rich text, parsed in gray with no clickable spans. num
 * drives the unread badge, and a tap opens FeedNoticeActivity from the root view's context.
 */
package com.zenmerex.vchat.session.itemmodel

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.im.CustomMsgUtil
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.chat.bean.FeedNoticeSessionData
import com.zenmerex.vchat.databinding.ItemSessionFeedNoticeBinding
import com.zenmerex.vchat.feed.view.FeedNoticeActivity

/** The feed notices row (likes and comments): the newest notice and the unread count; a tap opens the notice list. */
class FeedNoticeSessionItemModel(sessionData: FeedNoticeSessionData) : BaseSessionItemModel(sessionData) {

    override fun getLayoutRes(): Int = R.layout.item_session_feed_notice

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> = ViewHolderCreator { ViewHolder(it) }

    override fun bindData(holder: BaseViewHolder) {
        super.bindData(holder)
        // Holders for this layout come from this model's creator, so the cast matches.
        holder as ViewHolder
        val data = sessionData as FeedNoticeSessionData
        holder.binding.tvNickName.text = "动态通知"
        // A like shows who liked; a comment shows its rich text as plain text.
        holder.binding.tvMsgContent.text = if (data.isLike) "${data.name} 赞了你的动态"
        else CustomMsgUtil.parseRichText(data.richContent, Color.GRAY, isAddClickSpan = false)
        // A count of 0 or less hides the badge, though its text is still set.
        holder.binding.tvUnRead.isVisible = data.num > 0
        holder.binding.tvUnRead.text = "${data.num}"
        holder.binding.root.setSafeOnClickListener {
            val context = holder.binding.root.context
            val intent = Intent(context, FeedNoticeActivity::class.java)
            // Starting an activity from a context that is not an Activity needs the new-task flag.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding: ItemSessionFeedNoticeBinding = ItemSessionFeedNoticeBinding.bind(itemView)
    }
}
