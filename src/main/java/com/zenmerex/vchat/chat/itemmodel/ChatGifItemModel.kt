/*
 * Shows a GIF or animated WebP message in the chat list and reuses the base row for the name,
 * highlight and send status. bindData sizes the image view from chatData's width and height, then
 * loads chatData.url through Glide with 5dp rounded corners.
 */
package com.zenmerex.vchat.chat.itemmodel

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.image.GlideApp
import com.zenmerex.vchat.databinding.LayoutItemSplitChatGifBinding
import com.zenmerex.vchat.utils.dp
import app.util.AppContextHolder

class ChatGifItemModel(chatData: ChatData) : BaseChatItemModel<ChatGifItemModel.ViewHolder>(chatData) {

    // Fixed width of 90dp; height follows the gif's aspect ratio, capped at 4:3.
    private fun setGifLayoutSize(layout: View, gifWidth: Int, gifHeight: Int) {
        // With a width of 90dp the cap is 120dp. A 200x100 gif gives 45dp, while a 100x300 gif
        // gives 270dp, which is cut to 120dp. A zero gifWidth gives the cap when the height is
        // non-zero and 0 when both are 0.
        var width = 90.dp
        var msgHeight = (4f / 3f * width.toFloat()).toInt()
        val realHeight = (gifHeight * 1.0f / gifWidth * width.toFloat()).toInt()
        msgHeight = msgHeight.coerceAtMost(realHeight)
        val layoutParams = layout.layoutParams as ViewGroup.LayoutParams
        layoutParams.width = width
        layoutParams.height = msgHeight
        layout.layoutParams = layoutParams
    }


    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }
    }

    override fun onClick(view: View, viewHolder: ViewHolder) {

    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        setGifLayoutSize(holder.binding.ivGif, chatData.width, chatData.height)
        // The application context ties the request to the app's lifecycle instead of this view's.
        // optionalTransform extends the same rounding to animated WebP drawables.
        GlideApp.with(AppContextHolder.context).load(chatData.url)
                .transform(RoundedCorners(5.dp))
                .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(RoundedCorners(5.dp))).into(holder.binding.ivGif)
    }

    override fun getLayoutRes() = R.layout.layout_item_split_chat_gif

    class ViewHolder(itemView: View) : BaseChatItemModel.BaseViewHolder(itemView) {
        val binding = LayoutItemSplitChatGifBinding.bind(itemView)
        /**
         * Long presses are bound on the background layout, and no views are registered for plain
         * clicks.
         */
        override fun getBindLongClickView(): List<View> =
                listOf(binding.layoutBackground)
        override fun getBindClickView(): List<View> =
                emptyList()
        override fun getBackgroundView(): View =
                binding.layoutBackground
        override fun getNameView(): TextView =
                binding.tvName
        override fun getMsgStatusView(): ImageView =
                binding.ivMsgStatus
    }
}
