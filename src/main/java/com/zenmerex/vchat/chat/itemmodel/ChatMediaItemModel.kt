/*
 * Shows an image or video message as a rounded picture and opens it full screen when tapped.
 * bindData picks which URL to load and shows the video marker only for videos. onClick builds
 * browser args from the same ChatData, including its width and height, and hands them to
 * chatClickCallBack. When that callback is null, the tap has no effect.
 */
package com.zenmerex.vchat.chat.itemmodel

import android.graphics.Point
import android.graphics.Rect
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
import com.zenmerex.vchat.databinding.LayoutItemSplitChatMediaBinding
import com.zenmerex.vchat.utils.dp

class ChatMediaItemModel(chatData: ChatData) :
    BaseChatItemModel<ChatMediaItemModel.ViewHolder>(chatData) {


    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }

        }
    }

    override fun onClick(view: View, viewHolder: ViewHolder) {
        if (view == viewHolder.binding.layoutBackground) {
            // item type 2 is a video
            val type = when {
                chatData.isContinuousShooting -> "burst_frames"
                chatData.itemType == 2 -> "video"
                else -> "image"
            }
            val args = Args.BrowserViewArgs(
                Rect(), "from_chat_media",
                listOf(
                    FeedContentBean(chatData.displayThumbnailUrl, type, chatData.displayUrl)
                ),
                mediaSize = Point(chatData.width, chatData.height),
                showRight = chatData.isSelf
            )
            chatClickCallBack?.showFullScreenContent(args, chatData)
        }
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
            // animated images (item type 1) load the full url, everything else the thumbnail
            if(chatData.isAnimated&&chatData.itemType==1){
                holder.binding.ivContent.load(chatData.displayUrl)
            }else{
                holder.binding.ivContent.load(chatData.displayThumbnailUrl)
            }
        // The video marker depends only on itemType 2, so a burst item of another type shows no
        // marker.
        holder.binding.ivVideo.visibility = if (chatData.itemType == 2) View.VISIBLE else View.GONE
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_split_chat_media
    }


    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding = LayoutItemSplitChatMediaBinding.bind(itemView)

        init {
            // The corner radius is set once when the holder is created, not on each bind.
            binding.ivContent.setRadius(7.dp)
        }

        override fun getBackgroundView(): View = binding.layoutBackground

        override fun getNameView(): TextView = binding.tvName

        override fun getMsgStatusView(): ImageView = binding.ivMsgStatus

        override fun getBindClickView(): List<View> {
            return listOf(binding.layoutBackground)
        }

        override fun getBindLongClickView(): List<View> {
            return listOf(binding.layoutBackground)
        }


    }

}
