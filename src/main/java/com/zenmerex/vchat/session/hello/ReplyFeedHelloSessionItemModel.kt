/*
 * Fills one hello row from a SessionData. The peer's avatar and name come from KAKAUserCache by
 * chatWith. The reply text, its thumbnail and the answered feed's first image come from the last
 * message when it is a FeedReplyMessage. Every bind reads the cache and the message again, so the
 * row shows whatever they hold at bind time.
 */
package com.zenmerex.vchat.session.hello

import android.view.View
import androidx.core.view.isVisible
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.data.cache.KAKAUserCache
import com.zenmerex.vchat.base.im.FeedReplyMessage
import com.zenmerex.vchat.base.im.SessionData
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.databinding.ItemSessionReplyFeedHelloBinding
import com.zenmerex.vchat.utils.TimeUtils

/** A hello session opened by a high-level reply to a feed: the reply next to the feed it answers. */
class ReplyFeedHelloSessionItemModel(val session: SessionData) : CementModel<ReplyFeedHelloSessionItemModel.ItemHolder>() {

    override fun getLayoutRes(): Int = R.layout.item_session_reply_feed_hello

    override fun getViewHolderCreator(): ViewHolderCreator<ItemHolder> = ViewHolderCreator { ItemHolder(it) }

    override fun bindData(holder: ItemHolder) {
        super.bindData(holder)
        val user = KAKAUserCache.getUser(session.chatWith)
        // Any other kind of last message leaves body null, so the text falls back to
        // lastMsgContent and both images load an empty url.
        val body = (session.lastMessage as? FeedReplyMessage)?.customBody
        holder.binding.ivAvatar.load(user?.avatar ?: "")
        holder.binding.tvNickName.text = user?.displayName ?: ""
        holder.binding.helloContent.text = body?.content?.msgText ?: session.lastMsgContent
        holder.binding.messageImage.load(body?.content?.thumbnailUrl ?: "")
        holder.binding.feedImage.load(body?.feed?.content?.firstOrNull()?.icon ?: "")
        // A time of 0 or less leaves the time blank instead of formatting it.
        holder.binding.tvTime.text = if (session.lastMsgTime > 0) TimeUtils.getTimeFormat3(session.lastMsgTime) else ""
        // With no unread messages the badge is hidden, though its text is still set, for example
        // to "0".
        holder.binding.tvUnRead.isVisible = session.unreadCount > 0
        holder.binding.tvUnRead.text = "${session.unreadCount}"
        holder.binding.feedHelloSource.text = session.source
    }

    class ItemHolder(itemView: View) : CementViewHolder(itemView) {
        val binding: ItemSessionReplyFeedHelloBinding = ItemSessionReplyFeedHelloBinding.bind(itemView)
    }
}
