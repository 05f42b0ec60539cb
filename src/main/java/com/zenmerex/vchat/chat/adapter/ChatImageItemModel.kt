/*
 * A chat-message cell for an image, with separate incoming and outgoing layouts, that binds in
 * either a normal or a small mode. Normal mode shows the image in a rounded container sized from
 * the message's width and height, with an optional caption. Small mode shows a thumbnail in a row
 * next to the caption. If the message has no caption, small mode falls back to the normal
 * container showing the thumbnail. For the user's own messages with no thumbnailUrl, every path
 * loads the local file instead.
 */
package com.zenmerex.vchat.chat.adapter

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.makeramen.roundedimageview.RoundedImageView
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.image.ImageLoadUtils
import com.zenmerex.vchat.widget.ChatMsgRoundLayout
import com.zenmerex.vchat.widget.drag.DragTouchView

class ChatImageItemModel(chatData: ChatData) :
    BaseChatItemModel<ChatImageItemModel.ViewHolder>(chatData) {

    override fun getFromLayoutRes(): Int {
        return R.layout.item_chat_from_image
    }

    override fun getToLayoutRes(): Int {
        return R.layout.item_chat_to_image
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return ViewHolderCreator { view: View ->
            ViewHolder(
                view
            )
        }
    }

    override fun bindData(holder: ViewHolder) {
        // Sets which side the message is on before super.bindData, so the rounded shape is known
        // before the base class binds anything.
        holder.imageLayout.setIsSelf(isSelf)
        super.bindData(holder)
    }

    override fun normalModeBindData(holder: ViewHolder) {
        super.normalModeBindData(holder)
        holder.normalLayout.visibility = View.VISIBLE
        holder.smallModeLayout.visibility = View.GONE
        // Passes the id of the view that DragTouchView should use when dragging.
        holder.zoomLayout.setDragShowViewId(R.id.drag_show_view)
        setMediaLayoutSize(holder.imageLayout, chatData.width, chatData.height)
        var url = chatData.url
        // The check is on thumbnailUrl, but it replaces url. For example, isSelf true with
        // thumbnailUrl "" loads localFile even if url is set.
        if (isSelf && TextUtils.isEmpty(chatData.thumbnailUrl)) {
            url = chatData.localFile
        }
        ImageLoadUtils.loadImage(holder.ivImage, url, R.drawable.ic_placeholder)
        // An empty msgText hides the caption, so a recycled holder keeps no earlier text visible.
        if (chatData.msgText.isEmpty()) {
            holder.tvImgText.visibility = View.GONE
        } else {
            holder.tvImgText.visibility = View.VISIBLE
            holder.tvImgText.text = chatData.msgText
        }
        if (selectChatMode) {
        }
    }

    override fun smallModeBindData(holder: ViewHolder) {
        super.smallModeBindData(holder)
        // Small mode clears any scale/drag listener on the reused zoom view.
        holder.zoomLayout.setOnScaleDragListener(null)
        // With no caption, the row layout would hold only a thumbnail, so the normal container is
        // used instead.
        if (chatData.msgText.isEmpty()) {
            smallModeTextEmptyBindData(holder)
            return
        }
        holder.normalLayout.visibility = View.GONE
        holder.smallModeLayout.visibility = View.VISIBLE
        // Small mode loads only the thumbnail, never the full url.
        var smallUrl = chatData.thumbnailUrl
        if (isSelf && TextUtils.isEmpty(smallUrl)) {
            smallUrl = chatData.localFile
        }
        ImageLoadUtils.loadImage(holder.ivSmallImg, smallUrl, R.drawable.ic_placeholder)
        holder.tvSmallImgText.text = chatData.msgText
        if (selectChatMode) {
        }
    }

    private fun smallModeTextEmptyBindData(holder: ViewHolder) {
        holder.normalLayout.visibility = View.VISIBLE
        holder.smallModeLayout.visibility = View.GONE
        setMediaLayoutSize(holder.imageLayout, chatData.width, chatData.height)
        // Unlike normal mode, this falls back between localFile and thumbnailUrl, so url is never
        // loaded here.
        val url =
            if ((isSelf && TextUtils.isEmpty(chatData.thumbnailUrl))) chatData.localFile else chatData.thumbnailUrl
        ImageLoadUtils.loadImage(holder.ivImage, url, R.drawable.ic_placeholder)
        // The caption stays hidden because this path only runs when msgText is empty.
        holder.tvImgText.visibility = View.GONE
        if (selectChatMode) {
        }
    }

    override fun unbind(holder: ViewHolder) {
        super.unbind(holder)
        // Clears the listener on unbind so a recycled holder carries none into its next message.
        holder.zoomLayout.setOnScaleDragListener(null)
    }

    class ViewHolder(itemView: View) : BaseChatItemModel.ViewHolder(itemView) {

        /**
         * Views of the small-mode row. They are visible only when small mode has a caption.
         */
        var smallModeLayout: LinearLayout = itemView.findViewById(R.id.smallModeLayout)
        var ivSmallImg: RoundedImageView = itemView.findViewById(R.id.ivSmallImg)
        var tvSmallImgText: TextView = itemView.findViewById(R.id.tvSmallImgText)

        /**
         * Views of the normal layout, which is also used by small mode when there is no caption.
         */
        var normalLayout: FrameLayout = itemView.findViewById(R.id.normalLayout)
        var imageLayout: ChatMsgRoundLayout = itemView.findViewById(R.id.imageLayout)
        var ivImage: ImageView = itemView.findViewById(R.id.ivImage)
        var tvImgText: TextView = itemView.findViewById(R.id.tvImgText)
        var zoomLayout: DragTouchView = itemView.findViewById(R.id.zoomLayout)

        override fun getLongClickView(): View {
            // Chooses the long-click target from the shared static IS_SMALL_MODE flag, not from
            // which layout this item actually made visible.
            return if (BaseChatItemModel.IS_SMALL_MODE) smallModeLayout else zoomLayout
        }
    }
}
