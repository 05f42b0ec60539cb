/*
 * Renders a secretary-style chat message as a list item: an image loaded from bgUrl, a title and
 * subtitle, and up to two action buttons built from chatData.secretaryMsg.actions. bindData uses
 * the size of actions to decide which buttons and the divider appear. onClick maps a tap on the
 * first or second button to the goto of the action at the same index and opens it through
 * GotoExecutor from the current top activity. The ViewHolder hands its bound views to the base
 * item model's hooks.
 */
package com.zenmerex.vchat.chat.itemmodel

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.growingio.android.sdk.autoburry.VdsAgent
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.ActivityLifecycleMonitor
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.databinding.LayoutItemSplitChatSecretaryBinding
import com.zenmerex.vchat.utils.getDp
import com.zenmerex.vchat.utils.go.GotoExecutor

class ChatSplitSecretaryItemModel(chatData: ChatData) : BaseChatItemModel<ChatSplitSecretaryItemModel.ViewHolder>(chatData) {
    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }
    }

    /**
     * Binds the layout once per holder. Of the views it hands to the base model, the two action
     * buttons are the only click targets and the background is the only long-click target.
     */
    class ViewHolder(itemView: View) : BaseChatItemModel.BaseViewHolder(itemView) {
        val binding: LayoutItemSplitChatSecretaryBinding = LayoutItemSplitChatSecretaryBinding.bind(itemView)

        init {
            // The corner radius is applied once, when the holder is created, rather than in
            // bindData on every bind.
            binding.ivContent.setRadius(4.getDp())
        }

        override fun getBackgroundView(): View {
            return binding.layoutBackground
        }

        override fun getMsgStatusView(): ImageView {
            return binding.ivMsgStatus
        }

        override fun getNameView(): TextView {
            return binding.tvName
        }

        override fun getBindClickView(): List<View> {
            return listOf(binding.tvAction1, binding.tvAction2)
        }

        override fun getBindLongClickView(): List<View> {
            return listOf(binding.layoutBackground)
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_split_chat_secretary
    }

    /**
     * Compares the clicked view with the two buttons, and any other view does nothing. Each branch
     * checks the size of actions again so a tap never indexes past the list. For example, tapping
     * tvAction2 when only one action exists returns early.
     */
    override fun onClick(view: View, viewHolder: ViewHolder) {
        if (view == viewHolder.binding.tvAction1) {
            val actions = chatData.secretaryMsg.actions
            if (actions.isEmpty()) {
                return
            }
            // Navigation runs only when a top activity exists, is not finishing and is an
            // AppCompatActivity. Otherwise the tap is dropped without any effect.
            ActivityLifecycleMonitor.getTopActivity()?.let {
                if (!it.isFinishing) {
                    if (it is AppCompatActivity) {
                        GotoExecutor.goto(it, actions[0].goto)
                    }
                }
            }
        } else if (view == viewHolder.binding.tvAction2) {
            val actions = chatData.secretaryMsg.actions
            if (actions.size < 2) {
                return
            }
            ActivityLifecycleMonitor.getTopActivity()?.let {
                if (!it.isFinishing) {
                    if (it is AppCompatActivity) {
                        GotoExecutor.goto(it, actions[1].goto)
                    }
                }
            }
        }
    }

    override fun bindData(holder: ViewHolder) {
        // The base binding runs first, so the shared views are set before the message-specific
        // content is filled in.
        super.bindData(holder)
        holder.binding.ivContent.load(chatData.secretaryMsg.bgUrl)
        holder.binding.tvTitle.text = chatData.secretaryMsg.title
        holder.binding.tvSubTitle.text = chatData.secretaryMsg.subtitle
        val actions = chatData.secretaryMsg.actions
        // Every branch sets the visibility of all three views, so the result never depends on what
        // the holder showed before, and each change is paired with a VdsAgent.onSetViewVisibility
        // call. With 0 actions everything is hidden. With 1 action only tvAction1 shows. With 3
        // actions both buttons and the divider show, and actions[2] is ignored.
        if (actions.isEmpty()) {
            holder.binding.tvAction1.visibility = View.GONE
            VdsAgent.onSetViewVisibility(holder.binding.tvAction1, View.GONE)
            holder.binding.tvAction2.visibility = View.GONE
            VdsAgent.onSetViewVisibility(holder.binding.tvAction2, View.GONE)
            holder.binding.divideButton.visibility = View.GONE
            VdsAgent.onSetViewVisibility(holder.binding.divideButton, View.GONE)
        } else if (actions.size == 1) {
            holder.binding.tvAction1.visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(holder.binding.tvAction1, View.VISIBLE)
            holder.binding.tvAction2.visibility = View.GONE
            VdsAgent.onSetViewVisibility(holder.binding.tvAction2, View.GONE)
            holder.binding.divideButton.visibility = View.GONE
            VdsAgent.onSetViewVisibility(holder.binding.divideButton, View.GONE)
            holder.binding.tvAction1.text = actions[0].title
        } else {
            holder.binding.tvAction1.visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(holder.binding.tvAction1, View.VISIBLE)
            holder.binding.tvAction2.visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(holder.binding.tvAction2, View.VISIBLE)
            holder.binding.divideButton.visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(holder.binding.divideButton, View.VISIBLE)
            holder.binding.tvAction1.text = actions[0].title
            holder.binding.tvAction2.text = actions[1].title
        }
    }
}
