/*
 * Shows a chat message as a text bubble, with an optional quoted-reply line, and turns taps into
 * full-screen viewing. bindData fills in the text (or a placeholder icon) and the reply line. The
 * ViewHolder exposes the background and reply views, and onClick tells those two apart to open
 * either this message's own media or the replied-to message's media or location. Image and video
 * requests go to chatClickCallBack along with the ChatData being shown, while a location opens
 * LocationDetailActivity directly.
 */
package com.zenmerex.vchat.chat.itemmodel

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.network.FeedContentBean
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.im.ReplyMsg
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.chat.viewmodel.ChatViewModel
import com.zenmerex.vchat.databinding.LayoutItemSplitChatBinding
import com.zenmerex.vchat.location.LocationDetailActivity

import base.kit.common.ui.Toaster

class ChatItemModel(chatData: ChatData) :
    BaseChatItemModel<ChatItemModel.ViewHolder>(chatData) {

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }

        }
    }

    override fun onClick(view: View, viewHolder: ViewHolder) {
        // Elvis binds tighter than ==, so this reads (arg1 ?: -1) == 40001. With no replied-to
        // data the value is -1 and handling goes on. A reply whose arg1 equals 40001 swallows
        // every click on this item, the background included.
        if (chatData.replyMsg.replyChatData?.arg1 ?: -1 == 40001) {
            return
        }
        // Reply taps dispatch on the replied-to message's type, not this message's type. Any type
        // other than the three listed is ignored.
        if (view == viewHolder.binding.tvReplay) {
            // item types: 1 image, 2 video, 6 location
            when (chatData.replyMsg.replyChatData?.itemType) {
                1 -> showFullScreenImage(chatData.replyMsg)
                2 -> showFullScreenVideo(chatData.replyMsg)
                6 -> {
                    // Nothing happens when the reply carries no location bean.
                    chatData.replyMsg.replyChatData?.locationBean?.let {
                        val args = Args.LocationDetailArgs(it)
                        val context = view.context
                        val intent = Intent(context, LocationDetailActivity::class.java)
                        // Android refuses to start an activity from a non-Activity context unless
                        // FLAG_ACTIVITY_NEW_TASK is set.
                        if (context !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        intent.putExtras(Bundle().apply {
                            // The extra key is the Class.toString() text ("class " plus the
                            // qualified name), so any reader of these args has to use that same
                            // string.
                            putParcelable(LocationDetailActivity::class.java.toString(), args)
                        })
                        context.startActivity(intent)
                    }
                }
            }
        } else if (view == viewHolder.binding.layoutBackground) {
            // Background taps use this message's own type, and only image and video react here.
            when (chatData.itemType) {
                1 -> showFullScreenImage()
                2 -> showFullScreenVideo()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        // Notice text wins over message text. When both are empty, the text view is hidden and a
        // placeholder image is shown instead.
        val noticeText =
            if (chatData.noticeText.isNotEmpty()) chatData.noticeText else if (chatData.msgText.isNotEmpty()) chatData.msgText else ""
        if (noticeText.isEmpty()) {
            holder.binding.tvContent.visibility = View.GONE
            holder.binding.ivContent.visibility = View.VISIBLE
            holder.binding.ivContent.setImageResource(R.mipmap.ic_chat_no_text_white)
        } else {
            holder.binding.tvContent.visibility = View.VISIBLE
            holder.binding.tvContent.text = noticeText
            holder.binding.ivContent.visibility = View.GONE
        }
        // An empty reply id means this message quotes nothing.
        if (chatData.replyMsg.id.isEmpty()) {
            holder.binding.tvReplay.visibility = View.GONE
        } else {
            holder.binding.tvReplay.visibility = View.VISIBLE
            // The remark is looked up in the current group's remark map, keyed by the reply's
            // from. With no group info or no entry, an empty string is passed to
            // getDisplayContent.
            val remarks = ChatViewModel.currentGroupInfoBean?.remarkList ?: emptyMap()
            holder.binding.tvReplay.text =
                chatData.replyMsg.getDisplayContent(remarks[chatData.replyMsg.from] ?: "")
        }

    }

    private fun showFullScreenImage() {
        // Status 3 blocks opening, and the same check guards showFullScreenVideo(). The reply
        // overloads have no status check.
        if (chatData.msgStatus == 3) {
            return
        }
        // Rect() is empty, and the one-item list gives the browser only this image. showRight
        // follows isSelf.
        val args = Args.BrowserViewArgs(
            Rect(), "from_chat_camera_message",
            listOf(
                FeedContentBean(chatData.displayThumbnailUrl, "image", chatData.displayUrl)
            ),
            showRight = chatData.isSelf
        )
        chatClickCallBack?.showFullScreenContent(args, chatData)
    }

    /**
     * Overload for the quoted message: it builds the same kind of args from replyChatData and
     * passes replyChatData, not chatData, to the callback. It does nothing when the reply has no
     * data.
     */
    private fun showFullScreenImage(replyMsg: ReplyMsg) {

        replyMsg.replyChatData?.let { replyChatData ->
            val args = Args.BrowserViewArgs(
                Rect(), "from_chat_camera_message",
                listOf(
                    FeedContentBean(
                        replyChatData.displayThumbnailUrl,
                        "image",
                        replyChatData.displayUrl
                    )
                ),
                showRight = replyChatData.isSelf
            )
            chatClickCallBack?.showFullScreenContent(args, replyChatData)
        }

    }

    /**
     * Unlike the image overload, showRight here compares the reply's sender with
     * AccountManager.loginUserId instead of reading isSelf. Burst items get the "burst_frames"
     * type.
     */
    private fun showFullScreenVideo(replyMsg: ReplyMsg) {
        replyMsg.replyChatData?.let { replyChatData ->
            val args = Args.BrowserViewArgs(
                Rect(), "from_chat_camera_message", listOf(
                    FeedContentBean(
                        replyChatData.displayThumbnailUrl,
                        if (replyChatData.isContinuousShooting) "burst_frames" else "video",
                        replyChatData.displayUrl
                    )
                ),
                showRight = replyChatData.from == AccountManager.loginUserId
            )
            chatClickCallBack?.showFullScreenContent(args, replyChatData)
        }
    }

    private fun showFullScreenVideo() {
        if (chatData.msgStatus == 3) {
            return
        }
        // own burst frames are not viewable until the message reaches status 4
        if (chatData.isSelf && chatData.isContinuousShooting && chatData.msgStatus != 4) {
            // The toast is followed by a return, so the browser is not opened for such items.
            Toaster.show("\u89c6\u9891\u6e32\u67d3\u4e2d\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5")
            return
        }
        val args = Args.BrowserViewArgs(
            Rect(), "from_chat_camera_message", listOf(
                FeedContentBean(
                    chatData.displayThumbnailUrl,
                    if (chatData.isContinuousShooting) "burst_frames" else "video",
                    chatData.displayUrl
                )
            ), showRight = chatData.isSelf
        )
        chatClickCallBack?.showFullScreenContent(args, chatData)
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_split_chat
    }


    /**
     * getBindClickView returns the two views that onClick compares against, while long click is
     * bound only to the background.
     */
    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding = LayoutItemSplitChatBinding.bind(itemView)

        override fun getBackgroundView(): View = binding.layoutBackground

        override fun getNameView(): TextView = binding.tvName

        override fun getMsgStatusView(): ImageView = binding.ivMsgStatus

        override fun getBindClickView(): List<View> {
            return listOf(binding.layoutBackground, binding.tvReplay)
        }

        override fun getBindLongClickView(): List<View> {
            return listOf(binding.layoutBackground)
        }


    }

}
