/*
 * Binds a text chat message into its row, choosing the background first and then the text.
 * bindData runs the base binding, then loads an optional animated effect image into effectsBg. It
 * then sets the row background from a color string, or from the bubble drawable when there is
 * none. Last, it fills tvMsg in one of three ways: a fixed placeholder for an unsupported item
 * type (which returns early), notice text for some arg1 codes, or the message text with link
 * spans. The ViewHolder caches the three views and makes tvMsg the long-press target.
 */
package com.zenmerex.vchat.chat.itemmodel_v3

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import app.util.AppContextHolder
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.image.GlideApp
import com.zenmerex.vchat.base.util.ColorUtils
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.chat.util.TextLinkUtil
import com.zenmerex.vchat.utils.BubbleUtils
import com.zenmerex.vchat.utils.getDp

class ChatTextItemModelV3(chatData: ChatData) : BaseChatItemModelV3<ChatTextItemModelV3.ViewHolder>(chatData) {

    override fun getLayoutRes(): Int = R.layout.chatv3_item_text

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return ViewHolderCreator { ViewHolder(it) }
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        val effectBg = chatData.dynamicBubbleUrl
        if (!effectBg.isNullOrEmpty()) {
            // Corners are rounded by 8dp for static images, and optionalTransform applies the same
            // rounding to each frame of an animated WebP.
            GlideApp.with(AppContextHolder.getContext())
                .load(effectBg)
                .transform(RoundedCorners(8.getDp()))
                .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(RoundedCorners(8.getDp())))
                .into(holder.effectsBg)
        } else {
            // Clearing the image matters because holders are recycled; without it a row with no
            // effect would still show the previous row's image.
            holder.effectsBg.setImageDrawable(null)
        }
        // 设置聊天背景色
        val dynamicBubbleBgColor = chatData.dynamicBubbleBgColor
        // A non-empty color string wins over the bubble ID, so the bubble drawable is used only
        // when the color is null or empty.
        if (dynamicBubbleBgColor.isNullOrEmpty()) {
            val bubbleId = chatData.bubbleId
            holder.itemView.background = BubbleUtils.getDrawableByBubbleID(bubbleId)
        } else {
            holder.itemView.setBackgroundColor(ColorUtils.getSafeColor(dynamicBubbleBgColor))
        }
        // For itemType -1 the text is a fixed notice saying the type is unsupported and the client
        // should be upgraded. The reply view is hidden, and the early return skips the link setup
        // and setReplyView.
        if (chatData.itemType ==  -1) {
            holder.tvMsg.text = "暂不支持此消息类型，请升级客户端"
            holder.tvReply.visibility = View.GONE
            return
        }
        // 设置消息
        holder.tvMsg.movementMethod = LinkMovementMethod.getInstance()
        // Both notice branches show noticeText as it is, with no link spans and no font-size
        // change. The range is inclusive, so 21500 and 22000 take the second branch, while 22001
        // falls through to the message branch.
        when (chatData.arg1) {
            20000 -> {
                holder.tvMsg.text = chatData.noticeText
            }
            in 21000..22000 -> {
                holder.tvMsg.text = chatData.noticeText
            }
            else -> {
                val builder = SpannableStringBuilder(chatData.msgText)
                // The span color depends on the sender: message_text_color for the logged-in
                // user's own messages, kaka_ff00d381 for anyone else's.
                val color = UIUtils.getColor(if (chatData.from == AccountManager.getLoginUserId()) R.color.message_text_color else R.color.kaka_ff00d381)
                TextLinkUtil.addLinkSpan(builder, TextLinkUtil.PATTERN_WEB_URL, color)
                TextLinkUtil.addLinkSpan(builder, TextLinkUtil.PATTERN_EMAIL, color)
                TextLinkUtil.addLinkSpan(builder, TextLinkUtil.PATTERN_NUMBER, color)
                // A fontSize of zero or below falls back to 16, so 0 gives 16f and 20 gives 20f.
                // The TextView.textSize setter treats the value as sp.
                if (chatData.fontSize > 0) {
                    holder.tvMsg.textSize = chatData.fontSize.toFloat()
                } else {
                    holder.tvMsg.textSize = 16f
                }
                holder.tvMsg.text = builder
            }
        }
        // The reply view is set up last, for every path except the unsupported item type.
        setReplyView(holder.tvReply)
    }

    class ViewHolder(itemView: View) : BaseChatItemModelV3.ViewHolder(itemView) {
        var tvMsg: TextView = itemView.findViewById(R.id.tvMsg)
        var tvReply : TextView = itemView.findViewById(R.id.tvReply)
        var effectsBg: ImageView = itemView.findViewById(R.id.effectsBg)

        override fun getLongClickView(): View {
            return tvMsg
        }
    }
}
