/*
 * Shows a video message as a thumbnail cover with rounded corners, on the sender's bubble
 * background. The 7dp corner radius is set once when the holder is created, because it does not
 * depend on the message. Each bind in normal mode reloads the thumbnail and sets the cover's click
 * to open the video full screen.
 */
package com.zenmerex.vchat.chat.itemmodel_v3

import android.view.View
import android.widget.ImageView
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.image.ImageLoadUtils
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.utils.BubbleUtils
import com.zenmerex.vchat.utils.getDp

class ChatVideoItemModelV3(chatData: ChatData) : BaseChatItemModelV3<ChatVideoItemModelV3.ViewHolder>(chatData) {

    override fun getLayoutRes(): Int = R.layout.chatv3_item_video

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return ViewHolderCreator { ViewHolder(it) }
    }

    /**
     * The base binding runs first, then the bubble background, the thumbnail (with ic_placeholder
     * while loading or when the URL yields nothing), and the click handler.
     */
    override fun normalModeBindData(holder: ViewHolder) {
        super.normalModeBindData(holder)
        holder.itemView.background = BubbleUtils.getDrawableByBubbleID(chatData.bubbleId)
        ImageLoadUtils.loadImage(holder.ivCover, chatData.displayThumbnailUrl, R.drawable.ic_placeholder)
        holder.ivCover.setSafeOnClickListener {
            // The tapped view is passed on, so the full-screen player starts from the cover's own
            // view.
            showFullScreenVideo(it)
        }
    }

    class ViewHolder(itemView: View) : BaseChatItemModelV3.ViewHolder(itemView) {
        var ivCover: ImageView = itemView.findViewById(R.id.ivCover)

        init {
            ivCover.setRadius(7.getDp())
        }

        /**
         * A long press is taken on the cover, not on the whole row.
         */
        override fun getLongClickView(): View {
            return ivCover
        }
    }
}
