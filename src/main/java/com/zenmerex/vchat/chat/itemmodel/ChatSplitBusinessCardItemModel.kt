/*
 * Shows a shared business card in split-screen chat as the card owner's name plus an avatar
 * thumbnail. A tap on its background opens UserProfileActivity for the card's user id. The id
 * travels as a parcelable Args.UserIdArgs inside a bundle keyed by the activity class's toString.
 */
package com.zenmerex.vchat.chat.itemmodel

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.databinding.LayoutItemSplitChatCardBinding
import com.zenmerex.vchat.profile.view.UserProfileActivity

class ChatSplitBusinessCardItemModel(chatData: ChatData) :
    BaseChatItemModel<ChatSplitBusinessCardItemModel.ViewHolder>(chatData) {

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding: LayoutItemSplitChatCardBinding = LayoutItemSplitChatCardBinding.bind(itemView)

        override fun getMsgStatusView(): ImageView {
            return binding.ivMsgStatus
        }

        override fun getBackgroundView(): View {
            return binding.layoutBackground
        }

        override fun getNameView(): TextView {
            return binding.tvName
        }

        override fun getBindClickView(): List<View> {
            return listOf(binding.layoutBackground)
        }

        override fun getBindLongClickView(): List<View> {
            return listOf(binding.layoutBackground)
        }

    }

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return ViewHolderCreator { view -> ViewHolder(view) }
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_split_chat_card
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        // The name is followed by a fixed suffix, so a name value X shows as "X 的个人名片". The
        // thumbnail is loaded from the card's avatar, not the sender's.
        holder.binding.tvCardName.text = "${chatData.businessCardMsg.name} 的个人名片"
        holder.binding.ivAvatar.load(chatData.businessCardMsg.avatar.thumbnail)
    }

    override fun onClick(view: View, viewHolder: ViewHolder) {
        if (view == viewHolder.binding.layoutBackground) {
            // The card's own id, not the chat partner's, selects which profile opens.
            val args = Args.UserIdArgs(userId = chatData.businessCardMsg.id)
            val context = view.context
            val intent = Intent(context, UserProfileActivity::class.java)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // Android refuses the launch with an exception.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            val bundle = Bundle()
            // Class.toString yields "class " followed by the full name, so the key is "class
            // com.zenmerex.vchat.profile.view.UserProfileActivity". The args can be read back only
            // under that exact string.
            bundle.putParcelable(UserProfileActivity::class.java.toString(), args)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
