/*
 * Binds the feed match row from FeedMatchEnterSessionData under a fixed title: des becomes the
 * message text and num drives the unread badge. The click listener is set again on every bind and
 * reads the root view's context only when tapped.
 */
package com.zenmerex.vchat.session.itemmodel

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.chat.bean.FeedMatchEnterSessionData
import com.zenmerex.vchat.databinding.ItemSessionFeedMatchEnterBinding
import com.zenmerex.vchat.feed.view.FeedMatchListActivity

/** The feed match row: the newest match and the unread count; a tap opens the match list. */
class FeedMatchEnterSessionItemModel(sessionData: FeedMatchEnterSessionData) : BaseSessionItemModel(sessionData) {

    override fun getLayoutRes(): Int = R.layout.item_session_feed_match_enter

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> = ViewHolderCreator { ViewHolder(it) }

    override fun bindData(holder: BaseViewHolder) {
        super.bindData(holder)
        // The adapter builds holders for this layout with this model's own creator, so the cast
        // matches.
        holder as ViewHolder
        val data = sessionData as FeedMatchEnterSessionData
        holder.binding.tvNickName.text = "时刻匹配"
        holder.binding.tvMsgContent.text = data.des
        // A count of 0 or less hides the badge, though its text is still set.
        holder.binding.tvUnRead.isVisible = data.num > 0
        holder.binding.tvUnRead.text = "${data.num}"
        holder.binding.root.setSafeOnClickListener {
            val context = holder.binding.root.context
            val intent = Intent(context, FeedMatchListActivity::class.java)
            // Starting an activity from a context that is not an Activity needs a new task.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding: ItemSessionFeedMatchEnterBinding = ItemSessionFeedMatchEnterBinding.bind(itemView)
    }
}
