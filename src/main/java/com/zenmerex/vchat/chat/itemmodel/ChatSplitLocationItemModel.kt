/*
 * Shows a shared location in split-screen chat as its name followed by its address. A tap on the
 * background opens LocationDetailActivity with the location wrapped in Args.LocationDetailArgs.
 * The launch adds a new-task flag when the context is not an Activity, and keys the bundle by the
 * target class's toString, as the business-card row does.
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
import com.zenmerex.vchat.databinding.LayoutItemSplitChatLocationBinding
import com.zenmerex.vchat.location.LocationDetailActivity

/**
 *@Description: 分屏聊天位置
 */
class ChatSplitLocationItemModel(chatData: ChatData) :
    BaseChatItemModel<ChatSplitLocationItemModel.ViewHolder>(chatData) {

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding: LayoutItemSplitChatLocationBinding = LayoutItemSplitChatLocationBinding.bind(itemView)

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
        // An explicit anonymous creator that builds the holder the same way the lambda form in the
        // sibling models does, with no extra setup on the view.
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ChatSplitLocationItemModel.ViewHolder(view)
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_split_chat_location
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        // Kotlin string templates print null as "null", so a missing locationBean shows "null
        // null". A location with a null name and the address "Main St" shows "null Main St".
        holder.binding.tvAddressName.text = "${chatData.locationBean?.name} ${chatData.locationBean?.address}"
    }

    override fun onClick(view: View, viewHolder: ViewHolder) {
        if (view == viewHolder.binding.layoutBackground){
            // A message with no location ignores the tap, as bindData tolerates a null one.
            val args = Args.LocationDetailArgs(chatData.locationBean ?: return)
            val context = view.context
            val intent = Intent(context, LocationDetailActivity::class.java)
            // A context that is not an Activity cannot launch an activity without
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            val bundle = Bundle()
            // The receiver can find the parcelable only under this same class-toString key, "class
            // com.zenmerex.vchat.location.LocationDetailActivity".
            bundle.putParcelable(LocationDetailActivity::class.java.toString(), args)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
