/*
 * Renders one selectable chat-bubble style in a Cement list. Each time the model is bound,
 * bindData fills the holder's binding from the bean, showing its text cover, a selection marker
 * driven by the mutable selected flag, and a preview of the bubble itself. The ViewHolderCreator
 * binds the layout from getLayoutRes once per holder. Holders are reused across models, so every
 * bound view has to be set again rather than left as it was.
 */
package com.zenmerex.vchat.chat.itemmodel

import android.view.View
import androidx.core.view.isVisible
import app.util.AppContextHolder
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.chat.ChatDynamicBubbleBean
import com.zenmerex.vchat.base.image.GlideApp
import com.zenmerex.vchat.base.image.ImageLoadUtils
import com.zenmerex.vchat.base.util.ColorUtils
import com.zenmerex.vchat.base.util.ShapeBackgroundUtil
import com.zenmerex.vchat.databinding.ItemChatDynamicBubbleBinding
import com.zenmerex.vchat.utils.getDp

class DynamicChatBubbleItemModel(var bubbleBean: ChatDynamicBubbleBean) : CementModel<DynamicChatBubbleItemModel.ViewHolder>() {

    /**
     * Making the root clickable lets the row take touches, though this model attaches no listener
     * of its own.
     */
    class ViewHolder(var binding: ItemChatDynamicBubbleBinding) : CementViewHolder(binding.root) {
        init {
            binding.root.isClickable = true
        }
    }

    /**
     * Only bindData reads this flag, so a change shows up only after the model is bound again.
     */
    var selected = false

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                val binding = ItemChatDynamicBubbleBinding.bind(view)
                return ViewHolder(binding)
            }

        }
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        ImageLoadUtils.loadImage(holder.binding.bubbleTextCover, bubbleBean.textCover, R.drawable.ic_placeholder)
        holder.binding.ivBubbleSelected.isVisible = selected
        // A blank url means there is no bubble image, and the else branch clears the drawable so a
        // reused holder does not keep the previous row's image.
        if (bubbleBean.url.isNotBlank()) {
            holder.binding.bubble.apply {
                background = ShapeBackgroundUtil.getRoundCornerDrawable(6.getDp(), ColorUtils.getSafeColor(bubbleBean.textBg), 0, 0)
            }
            // optionalTransform applies the center crop and 8dp corners frame by frame, and only
            // when the decoded resource is a WebpDrawable; other resource types load without this
            // transform.
            GlideApp.with(AppContextHolder.appContext).load(bubbleBean.url)
                    .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(MultiTransformation(CenterCrop(), RoundedCorners(8.getDp()))))
                    .into(holder.binding.bubble)
        } else {
            holder.binding.bubble.setImageDrawable(null)
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_chat_dynamic_bubble
    }

}
