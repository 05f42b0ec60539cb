/*
 * Binds one user row: bindData reads the fixed user and list type and sets the avatar, name, an
 * optional intro line, a label and at most one of two action buttons. The view holder inflates its
 * view binding once, so each rebind reuses the same views.
 */
package com.zenmerex.vchat.follow.item

import android.view.View
import androidx.core.view.isVisible
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.databinding.ItemFollowFriendBinding

/**
 * One user in the friend, follow and fans lists; type is "friend", "follow", "fans" (my fans) or
 * "other_fans". My fans I don't follow yet get a follow-back button, the others a chat button,
 * except in someone else's fans list.
 */
class FollowFriendItemModel(val user: UserInfoBean, val type: String) :
    CementModel<FollowFriendItemModel.ViewHolder>() {

    override fun getViewHolderCreator() = ViewHolderCreator { ViewHolder(it) }

    override fun getLayoutRes() = R.layout.item_follow_friend

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        holder.binding.followFriendAvatar.load(user.photo.thumbnail)
        holder.binding.followFriendName.text = user.displayName
        holder.binding.followFriendInfo.text = user.instruction
        // The intro line collapses when the user has no instruction text, so an empty line never
        // takes space.
        holder.binding.followFriendInfo.isVisible = user.instruction.isNotEmpty()
        holder.binding.followFriendLabel.text = "互相关注"
        // The label shows only outside the friend list and only when user.isFriend holds: type
        // "follow" with isFriend true shows it, type "friend" never does.
        holder.binding.followFriendLabel.isVisible = type != "friend" && user.isFriend
        // replyFollow needs both the "fans" list and user.isFans; it picks which of the two
        // buttons may show, so they are never visible together.
        val replyFollow = type == "fans" && user.isFans
        holder.binding.followFriendReplyFollow.text = "回关"
        holder.binding.followFriendReplyFollow.isVisible = replyFollow
        holder.binding.followFriendChat.text = "聊天"
        // Chat shows only when follow-back is hidden and the list is not "other_fans": a "fans"
        // row with isFans false gets chat, and an "other_fans" row gets neither button.
        holder.binding.followFriendChat.isVisible = !replyFollow && type != "other_fans"
    }

    class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding = ItemFollowFriendBinding.bind(itemView)
    }
}
