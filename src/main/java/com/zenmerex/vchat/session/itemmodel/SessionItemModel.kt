/*
 * Binds a one-to-one or group conversation from SessionData, looking up its name and avatar in
 * KAKAUserCache on every bind. Taps and long presses go to the clickListener given by the adapter,
 * with the tapped view, the data and the holder's current position. With a null listener they do
 * nothing.
 */
package com.zenmerex.vchat.session.itemmodel

import android.view.View
import androidx.core.view.isVisible
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.data.cache.KAKAUserCache
import com.zenmerex.vchat.base.im.BaseSessionSortData
import com.zenmerex.vchat.base.im.SessionData
import com.zenmerex.vchat.base.image.ImageLoadUtils
import com.zenmerex.vchat.databinding.ItemSquareSessionBinding
import com.zenmerex.vchat.utils.RvClickListener

/**
 * A conversation row: avatar, name, draft or last message, unread count, and the friend's newest
 * feed as a cover (a tap on it goes to the fragment's click listener with the cover view).
 */
class SessionItemModel(sessionData: SessionData, private val clickListener: RvClickListener<BaseSessionSortData>?) :
    BaseSessionItemModel(sessionData) {

    var mHolder: ViewHolder? = null

    override fun getLayoutRes(): Int = R.layout.item_square_session

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> = ViewHolderCreator { ViewHolder(it) }

    override fun bindData(holder: BaseViewHolder) {
        holder as ViewHolder
        mHolder = holder
        val data = sessionData as SessionData
        val binding = holder.binding
        // Chat type 2 is treated as a group and looked up with getGroup, and any other type as a
        // user. A missing cache entry leaves the name blank and loads an empty avatar url.
        if (data.chatType == 2) {
            val group = KAKAUserCache.getGroup(data.chatWith)
            binding.tvNickName.text = group?.getDisplayName() ?: ""
            ImageLoadUtils.loadImage(binding.ivSingleIcon, group?.avatar ?: "")
        } else {
            val user = KAKAUserCache.getUser(data.chatWith)
            binding.tvNickName.text = user?.displayName ?: ""
            ImageLoadUtils.loadImage(binding.ivSingleIcon, user?.avatar ?: "")
        }
        // A non-empty draft takes the place of the last message.
        binding.tvMsgContent.text = if (data.draft.isNotEmpty()) "[草稿] ${data.draft}" else data.lastMsgContent
        // A muted session shows a dot instead of the count.
        binding.tvUnRead.isVisible = data.unreadCount > 0 && !data.isIgnore
        binding.tvUnRead.text = "${data.unreadCount}"
        // For example, 3 unread while muted hides the count and shows the dot, and 0 unread shows
        // neither.
        binding.ivIgnoreUnread.isVisible = data.unreadCount > 0 && data.isIgnore
        binding.ivIgnore.isVisible = data.isIgnore
        binding.ivSticky.isVisible = data.isSticky
        val cover = data.feedDetail?.content?.firstOrNull()?.icon
        // With no feed or an empty content list, cover is null and the cover area is hidden.
        binding.feedContainer.isVisible = cover != null
        cover?.let { ImageLoadUtils.loadImage(binding.ivFeedCover, it) }
        // The position is read at tap time, not bind time, so it stays right after the row has
        // moved.
        binding.feedContainer.setOnClickListener { clickListener?.onClick(it, data, holder.adapterPosition) }
        binding.root.setOnClickListener { clickListener?.onClick(it, data, holder.adapterPosition) }
        // Returning true consumes the long press so no click follows it.
        binding.root.setOnLongClickListener {
            clickListener?.onLongClick(it, data, holder.adapterPosition)
            true
        }
    }

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding: ItemSquareSessionBinding = ItemSquareSessionBinding.bind(itemView)
    }
}
