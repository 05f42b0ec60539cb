/*
 * Chat list item for a message that replies to a moment. bindData shows the message text, the
 * moment's thumbnail and a direction label chosen by isSelf. Clicks on the views returned by
 * getBindClickView reach onClick. There, the reply area opens MomentDetailActivity for the replied
 * moment, and the message background hands image or video items to chatClickCallBack for
 * full-screen viewing. All decisions read the chatData held by BaseChatItemModel.
 */
package com.zenmerex.vchat.chat.itemmodel

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.FeedContentBean
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.databinding.LayoutItemSplitChatReplyMomentBinding
import com.zenmerex.vchat.moment.view.MomentDetailActivity
import com.zenmerex.vchat.utils.getDp

import base.kit.common.ui.Toaster

class ChatReplyFeedItemModel(
    chatData: ChatData
) : BaseChatItemModel<ChatReplyFeedItemModel.ViewHolder>(chatData) {
    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        // noticeText takes priority over msgText. For example, noticeText "" with msgText "hi"
        // shows "hi"; when both are empty, the content view is hidden.
        val content =
            if (chatData.noticeText.isNotEmpty()) chatData.noticeText else if (chatData.msgText.isNotEmpty()) chatData.msgText else ""
        if (content.isEmpty()) {
            holder.binding.tvContent.visibility = View.GONE
        } else {
            holder.binding.tvContent.visibility = View.VISIBLE
            holder.binding.tvContent.text = content
        }
        // Both branches set visibility because holders are reused: a row without a replied moment
        // id must hide a picture that an earlier row showed.
        if (chatData.replyFeed.id.isEmpty()) {
            holder.binding.ivPicture.load("")
            holder.binding.ivPicture.visibility = View.GONE
        } else {
            holder.binding.ivPicture.load(chatData.replyFeed.thumbnailUrl)
            holder.binding.ivPicture.visibility = View.VISIBLE
        }
        if (chatData.isSelf) {
            holder.binding.tvReply.text = "你回复了对方的时刻"
        } else {
            holder.binding.tvReply.text = "对方回复了你的时刻"
        }
    }

    override fun onClick(view: View, viewHolder: ViewHolder) {
        // When replyChatData has arg1 40001, all clicks are ignored. A missing replyChatData maps
        // to -1, so those clicks go ahead.
        if ((chatData.replyMsg.replyChatData?.arg1 ?: -1) == 40001) {
            return
        }
        if (view == viewHolder.binding.bgReply) {
            if (chatData.replyFeed.id.isNotEmpty()) {
                val chose = Args.MomentDetailArgs("other", chatData.replyFeed.id, null)
                val context: Context = view.context
                val intent = Intent(context, MomentDetailActivity::class.java)
                // Starting an activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK; without it, startActivity throws.
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                intent.putExtras(Bundle().apply {
                    // The args are stored under the key given by the activity class's toString(),
                    // so MomentDetailActivity has to read them with that same key.
                    putParcelable(MomentDetailActivity::class.java.toString(), chose)
                })
                context.startActivity(intent)
            }
        } else if (view == viewHolder.binding.layoutBackground) {
            // itemType 1 opens the image viewer and itemType 2 the video viewer; any other type
            // makes this click do nothing.
            when (chatData.itemType) {
                1 -> {
                    showFullScreenImage()
                }
                2 -> {
                    showFullScreenVideo()
                }
            }
        }
    }

    private fun showFullScreenVideo() {
        // A msgStatus of 3 blocks the viewer for both image and video.
        if (chatData.msgStatus == 3) {
            return
        }
        // For the user's own continuous-shooting messages, the viewer opens only once msgStatus is
        // 4; before that, a toast is shown instead.
        if (chatData.isSelf && chatData.isContinuousShooting && chatData.msgStatus != 4) {
            Toaster.show("视频渲染中，请稍后重试")
            return
        }
        // The browser receives a single FeedContentBean. Its type is burst_frames for continuous
        // shooting and video otherwise, it gets an empty Rect, and showRight is true only for the
        // user's own messages.
        val chose = Args.BrowserViewArgs(
            Rect(),
            "from_chat_camera_message",
            listOf(
                FeedContentBean(
                    chatData.displayThumbnailUrl,
                    if (chatData.isContinuousShooting) "burst_frames" else "video",
                    chatData.displayUrl
                )
            ),
            showRight = chatData.isSelf
        )
        // If no chatClickCallBack is set, the click does nothing.
        chatClickCallBack?.showFullScreenContent(chose, chatData)
    }

    private fun showFullScreenImage() {
        if (chatData.msgStatus == 3) {
            return
        }
        val chose = Args.BrowserViewArgs(
            Rect(),
            "from_chat_camera_message",
            listOf(FeedContentBean(chatData.displayThumbnailUrl, "image", chatData.displayUrl)),
            showRight = chatData.isSelf
        )
        chatClickCallBack?.showFullScreenContent(chose, chatData)
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_split_chat_reply_moment
    }


    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding = LayoutItemSplitChatReplyMomentBinding.bind(itemView)


        init {
            binding.ivPicture.setRadius(getDp(5))
        }

        override fun getBackgroundView(): View {
            return binding.layoutBackground
        }

        override fun getBindLongClickView(): List<View> {
            return listOf(binding.layoutBackground)
        }

        /**
         * Long press is bound only to the background, while clicks also cover bgReply; this is why
         * onClick compares the clicked view against both.
         */
        override fun getBindClickView(): List<View> {
            return listOf(binding.layoutBackground, binding.bgReply)
        }


        override fun getMsgStatusView(): ImageView {
            return binding.ivMsgStatus
        }

        override fun getNameView(): TextView {
            return binding.tvName
        }
    }


}
