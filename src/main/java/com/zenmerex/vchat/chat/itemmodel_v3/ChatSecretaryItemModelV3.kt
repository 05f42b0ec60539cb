/*
 * Shows a card message with a background image, a title, a subtitle and up to two buttons built
 * from secretaryMsg.actions. It overrides bindData rather than normalModeBindData. Each visible
 * button navigates through GotoExecutor using the top activity and then records a
 * "messages_card_btn" event with that button's index. Only the first two actions are used, and any
 * further ones get no button.
 */
package com.zenmerex.vchat.chat.itemmodel_v3

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.ActivityLifecycleMonitor
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.image.ImageLoadUtils
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.base.util.json.GIOBuilder
import com.zenmerex.vchat.utils.go.GotoExecutor

class ChatSecretaryItemModelV3(chatData: ChatData) :
    BaseChatItemModelV3<ChatSecretaryItemModelV3.ViewHolder>(chatData) {

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder = ViewHolder(view)
        }
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        ImageLoadUtils.loadImage(
            holder.ivImage,
            chatData.secretaryMsg.bgUrl,
            R.drawable.ic_placeholder
        )
        holder.tvTitle.text = chatData.secretaryMsg.title
        holder.tvSubTitle.text = chatData.secretaryMsg.subtitle
        // An empty list hides both buttons, and one action shows only button1. Two or more actions
        // show both buttons, titled from actions[0] and actions[1].
        val actions = chatData.secretaryMsg.actions
        if (actions.isNotEmpty()) {
            if (actions.size == 1) {
                holder.button2.visibility = View.GONE
                holder.button1.visibility = View.VISIBLE
                holder.button1.text = actions[0].title
            } else {
                holder.button2.visibility = View.VISIBLE
                holder.button1.visibility = View.VISIBLE
                holder.button1.text = actions[0].title
                holder.button2.text = actions[1].title
            }
            // Navigation uses the top activity from ActivityLifecycleMonitor rather than the row's
            // context. It is skipped when that activity is null, finishing or not an
            // AppCompatActivity, but the tracking event is sent either way.
            holder.button1.setSafeOnClickListener {
                val topActivity = ActivityLifecycleMonitor.getTopActivity()
                topActivity?.let {
                    if (!it.isFinishing && it is AppCompatActivity) {
                        GotoExecutor.goto(it, actions[0].goto)
                    }
                }
                // button_id is 0 for the first button and 1 for the second, matching the index
                // into actions.
                GIOBuilder()
                    .track("messages_card_btn")
                    .withAttributeToString("button_id", 0)
                    .build()
            }

            // This listener is set even with a single action, but button2 is hidden then, so it
            // can only be clicked when actions[1] exists.
            holder.button2.setSafeOnClickListener {
                val topActivity = ActivityLifecycleMonitor.getTopActivity()
                topActivity?.let {
                    if (!it.isFinishing && it is AppCompatActivity) {
                        GotoExecutor.goto(it, actions[1].goto)
                    }
                }
                GIOBuilder()
                    .track("messages_card_btn")
                    .withAttributeToString("button_id", 1)
                    .build()
            }
        } else {
            holder.button1.visibility = View.GONE
            holder.button2.visibility = View.GONE
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.chatv3_item_secretary
    }

    class ViewHolder(itemView: View) : BaseChatItemModelV3.ViewHolder(itemView) {
        var ivImage: ImageView = itemView.findViewById(R.id.ivImage)
        var tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        var tvSubTitle: TextView = itemView.findViewById(R.id.tvSubTitle)
        var button1: TextView = itemView.findViewById(R.id.button1)
        var button2: TextView = itemView.findViewById(R.id.button2)

        /**
         * The whole row is the long-press target, unlike the photo and video rows.
         */
        override fun getLongClickView(): View {
            return itemView
        }
    }
}
