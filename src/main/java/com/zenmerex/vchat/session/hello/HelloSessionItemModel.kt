/*
 * Binds one session row from its SessionData together with the cached profile of chatWith; with no
 * cached profile the avatar and name stay empty. The holder inflates its view binding once for
 * reuse.
 */
package com.zenmerex.vchat.session.hello

import android.view.View
import androidx.core.view.isVisible
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.data.cache.KAKAUserCache
import com.zenmerex.vchat.base.im.SessionData
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.databinding.ItemSessionHelloListBinding
import com.zenmerex.vchat.utils.TimeUtils

/** A hello session row: avatar, name, last message, time, unread count and where they met. */
class HelloSessionItemModel(val session: SessionData) : CementModel<HelloSessionItemModel.ItemHolder>() {

    override fun getLayoutRes(): Int = R.layout.item_session_hello_list

    override fun getViewHolderCreator(): ViewHolderCreator<ItemHolder> = ViewHolderCreator { ItemHolder(it) }

    override fun bindData(holder: ItemHolder) {
        super.bindData(holder)
        // The user is read from KAKAUserCache at bind time, so a profile cached later shows on the
        // next rebind.
        val user = KAKAUserCache.getUser(session.chatWith)
        holder.binding.ivAvatar.load(user?.avatar ?: "")
        holder.binding.tvNickName.text = user?.displayName ?: ""
        holder.binding.content.text = session.lastMsgContent
        // A time of zero or less shows no text.
        holder.binding.tvTime.text = if (session.lastMsgTime > 0) TimeUtils.getTimeFormat3(session.lastMsgTime) else ""
        holder.binding.tvUnRead.isVisible = session.unreadCount > 0
        // The count text is set even when zero, but the view is hidden then.
        holder.binding.tvUnRead.text = "${session.unreadCount}"
        // The source line collapses when the session has no source.
        holder.binding.helloSource.isVisible = session.source.isNotEmpty()
        holder.binding.helloSource.text = session.source
    }

    class ItemHolder(itemView: View) : CementViewHolder(itemView) {
        val binding: ItemSessionHelloListBinding = ItemSessionHelloListBinding.bind(itemView)
    }
}
