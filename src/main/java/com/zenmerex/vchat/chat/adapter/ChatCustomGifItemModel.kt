/*
 * Displays a custom GIF message, sizing the image view from the message's width and height before
 * loading chatData.url with a placeholder. The view width is fixed per mode and the height follows
 * the image's aspect ratio, capped at four thirds of the width. Corners are rounded once when the
 * holder is created.
 */
package com.zenmerex.vchat.chat.adapter

import android.view.View
import android.widget.ImageView
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.image.ImageLoadUtils
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.utils.dp

class ChatCustomGifItemModel(chatData: ChatData) : BaseChatItemModel<ChatCustomGifItemModel.ViewHolder>(chatData) {
    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }
    }

    override fun getFromLayoutRes(): Int {
        return R.layout.item_chat_from_custom_gif
    }

    override fun getToLayoutRes(): Int {
        return R.layout.item_chat_to_custom_gif
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        setGifLayoutSize(holder.ivGif, chatData.width, chatData.height)
        ImageLoadUtils.loadImage(holder.ivGif, chatData.url, R.drawable.ic_placeholder)
    }

    /**
     * Example: originW 400 gives a cap of 533. A 200×600 image gives scaleH 1200, which is capped
     * to 533, while a 400×200 image gives 200. A width of 0 makes the ratio infinite, which toInt
     * turns into Int.MAX_VALUE, so the height falls to the cap.
     */
    private fun setGifLayoutSize(layout: View, width: Int, height: Int) {
        // Small mode uses a fixed 140dp. Otherwise the width is half of what remains after taking
        // 102dp from the screen width.
        val originW = if (BaseChatItemModel.IS_SMALL_MODE) UIUtils.getPixels(140f) else (UIUtils.getScreenWidth() - UIUtils.getPixels(102f)) / 2
        val originH = (originW.toFloat() * (4.0f / 3.0f)).toInt()
        val scaleH = (originW.toFloat() * (height.toFloat() / width.toFloat())).toInt()
        val finalH = if (originH < scaleH) originH else scaleH
        val layoutParams = layout.layoutParams
        layoutParams.width = originW
        layoutParams.height = finalH
        layout.layoutParams = layoutParams
    }

    class ViewHolder(itemView: View) : BaseChatItemModel.ViewHolder(itemView) {
        val ivGif: ImageView = itemView.findViewById(R.id.ivgif)
        init {
            // Applied in init, so every bind reuses the rounding rather than setting it again.
            ivGif.setRadius(7.dp)
        }
        override fun getLongClickView(): View {
            return ivGif
        }

    }
}
