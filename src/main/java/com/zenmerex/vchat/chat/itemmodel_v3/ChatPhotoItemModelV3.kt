/*
 * A chat row for a picture message, built on BaseChatItemModelV3's normal-mode binding. It loads
 * the thumbnail into ivImage, opens the full-size URL on a tap, and gives the image to the base
 * class as the long-press view.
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
import com.zenmerex.vchat.utils.getDp

/**
 * Photo picked from the album (itemType 1 not taken with the chat camera); a tap opens it full
 * screen.
 */
class ChatPhotoItemModelV3(chatData: ChatData) : BaseChatItemModelV3<ChatPhotoItemModelV3.ViewHolder>(chatData) {

    override fun getLayoutRes(): Int = R.layout.chatv3_item_photo

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> = ViewHolderCreator { ViewHolder(it) }

    override fun normalModeBindData(holder: ViewHolder) {
        super.normalModeBindData(holder)
        // The list shows only the thumbnail URL; the full displayUrl is loaded only after a tap.
        ImageLoadUtils.loadImage(holder.ivImage, chatData.displayThumbnailUrl, R.drawable.ic_placeholder)
        holder.ivImage.setSafeOnClickListener {
            // chatData is read when the tap happens, so the URL belongs to the model bound at that
            // moment.
            showFullScreenImage(it, chatData.displayUrl)
        }
    }

    class ViewHolder(itemView: View) : BaseChatItemModelV3.ViewHolder(itemView) {
        val ivImage: ImageView = itemView.findViewById(R.id.ivImage)

        init {
            // Corners are rounded once per holder rather than on every bind, since the radius does
            // not depend on the message.
            ivImage.setRadius(7.getDp())
        }

        /**
         * The image, not the whole row, is the view handed to the base class for long presses.
         */
        override fun getLongClickView(): View = ivImage
    }
}
