package com.zenmerex.vchat.session.itemmodel

import android.view.View
import androidx.core.view.isVisible
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.data.cache.KAKAUserCache
import com.zenmerex.vchat.base.im.BaseSessionSortData
import com.zenmerex.vchat.base.im.SessionData
import com.zenmerex.vchat.base.image.ImageLoadUtils
import com.zenmerex.vchat.databinding.ItemSessionBinding
import com.zenmerex.vchat.utils.RvClickListener
import com.zenmerex.vchat.utils.TimeUtils

/** A conversation row: avatar, name, draft or last message, time and unread count. */
class SessionItemModel(sessionData: SessionData, private val clickListener: RvClickListener<BaseSessionSortData>?) :
    BaseSessionItemModel(sessionData) {

    var mHolder: ViewHolder? = null

    override fun getLayoutRes(): Int = R.layout.item_session

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> = ViewHolderCreator { ViewHolder(it) }

    override fun bindData(holder: BaseViewHolder) {
        holder as ViewHolder
        mHolder = holder
        val data = sessionData as SessionData
        val binding = holder.binding
        if (data.chatType == 2) {
            val group = KAKAUserCache.getGroup(data.chatWith)
            binding.tvNickName.text = group?.getDisplayName() ?: ""
            ImageLoadUtils.loadImage(binding.ivSingleIcon, group?.avatar ?: "")
        } else {
            val user = KAKAUserCache.getUser(data.chatWith)
            binding.tvNickName.text = user?.displayName ?: ""
            ImageLoadUtils.loadImage(binding.ivSingleIcon, user?.avatar ?: "")
        }
        binding.tvMsgContent.text = if (data.draft.isNotEmpty()) "[草稿] ${data.draft}" else data.lastMsgContent
        binding.tvTime.text = if (data.lastMsgTime > 0) TimeUtils.getTimeFormat3(data.lastMsgTime) else ""
        // A muted session shows a dot instead of the count.
        binding.tvUnRead.isVisible = data.unreadCount > 0 && !data.isIgnore
        binding.tvUnRead.text = "${data.unreadCount}"
        binding.ivIgnoreUnread.isVisible = data.unreadCount > 0 && data.isIgnore
        binding.ivIgnore.isVisible = data.isIgnore
        binding.root.setOnClickListener { clickListener?.onClick(it, data, holder.adapterPosition) }
        binding.root.setOnLongClickListener {
            clickListener?.onLongClick(it, data, holder.adapterPosition)
            true
        }
    }

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding: ItemSessionBinding = ItemSessionBinding.bind(itemView)
    }
}
