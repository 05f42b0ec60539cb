/*
 * Shows an image chat message in a list row by choosing an image source, loading it with a
 * placeholder, and showing the caption only when it has text. Tapping the image opens a
 * full-screen view of that same source, and replies are drawn into the row's reply view.
 */
package com.zenmerex.vchat.chat.itemmodel_v3

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.image.ImageLoadUtils
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener

class ChatRealPhotoItemModelV3(chatData: ChatData) :
    BaseChatItemModelV3<ChatRealPhotoItemModelV3.ViewHolder>(chatData) {

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder = ViewHolder(view)
        }
    }

    override fun normalModeBindData(holder: ViewHolder) {
        super.normalModeBindData(holder)
        // The sender's own message with no thumbnail URL yet shows its local file; for example,
        // isSelf true and thumbnailUrl "" gives localFile. Every other case, including all
        // received messages, uses url.
        val localFile = if (isSelf() && TextUtils.isEmpty(chatData.thumbnailUrl)) {
            chatData.localFile
        } else {
            chatData.url
        }
        ImageLoadUtils.loadImage(holder.ivImage, localFile, R.drawable.ic_placeholder)
        if (chatData.msgText.isEmpty()) {
            holder.tvImgText.visibility = View.GONE
        } else {
            holder.tvImgText.visibility = View.VISIBLE
            holder.tvImgText.text = chatData.msgText
        }
        // Full screen gets the same source that was just loaded, so both views show the same
        // image.
        holder.ivImage.setSafeOnClickListener {
            showFullScreenImage(it, localFile)
        }
        setReplyView(holder.tvReply)
    }

    override fun getLayoutRes(): Int {
        return R.layout.chatv3_item_realphoto
    }

    class ViewHolder(itemView: View) : BaseChatItemModelV3.ViewHolder(itemView) {
        var ivImage: ImageView = itemView.findViewById(R.id.ivImage)
        var tvImgText: TextView = itemView.findViewById(R.id.tvImgText)
        var tvReply : TextView = itemView.findViewById(R.id.tvReply)

        /**
         * Long presses are detected on the image rather than on the whole row.
         */
        override fun getLongClickView(): View {
            return ivImage
        }
    }
}
