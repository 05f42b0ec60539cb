/*
 * Shows a custom GIF or animated WebP sticker message inside its bubble background, loaded from
 * the message URL with Glide. The image is drawn with 8dp rounded corners, and a long press on the
 * image is what triggers the base item's long-click handling.
 */
package com.zenmerex.vchat.chat.itemmodel_v3

import android.view.View
import android.widget.ImageView
import app.util.AppContextHolder
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.image.GlideApp
import com.zenmerex.vchat.utils.BubbleUtils
import com.zenmerex.vchat.utils.getDp

class ChatCustomGifItemModelV3(chatData:ChatData):BaseChatItemModelV3<ChatCustomGifItemModelV3.ViewHolder>(chatData) {

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        holder.itemView.background=BubbleUtils.getDrawableByBubbleID(chatData.bubbleId)
        // Using the application context means the request is not bound to the hosting screen's
        // lifecycle.
        GlideApp.with(AppContextHolder.appContext()).load(chatData.url)
            .transform(RoundedCorners(getDp(8))).optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(RoundedCorners(
                getDp(8))))
            .into(holder.ivGif)

    }


    override fun getLayoutRes(): Int {
        return R.layout.chatv3_item_gif
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object :ViewHolderCreator<ViewHolder>{
            override fun create(v: View): ViewHolder {
                return ViewHolder(v)
            }
        }
    }

    class ViewHolder(itemView: View):BaseChatItemModelV3.ViewHolder(itemView){
        /**
         * Long presses are detected on the image itself rather than on the whole row.
         */
        override fun getLongClickView(): View
            {
                return ivGif
            }
        val ivGif:ImageView=itemView.findViewById(R.id.ivgif)
    }
}
