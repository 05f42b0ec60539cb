/*
 * Renders one cell of a GIF picker grid. The view holder wraps the item_gif_panel binding, and
 * bindData chooses one of three looks from the two constructor fields. When the add-tile flag is
 * set, the cell shows the add label and a fixed drawable. Otherwise the bean's status decides
 * between a violation placeholder and a Glide load of the bean's url.
 */
package com.zenmerex.vchat.chat.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.GifInfoBean
import com.zenmerex.vchat.base.image.GlideApp
import com.zenmerex.vchat.databinding.ItemGifPanelBinding
import com.zenmerex.vchat.utils.getDp

class GifPanelItemModel(var gifInfoBean: GifInfoBean,val addGifIcon:Boolean = false): CementModel<GifPanelItemModel.ViewHolder>(){
    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder>{
            override fun create(view: View): ViewHolder {
                val viewBinding = ItemGifPanelBinding.bind(view)
                return ViewHolder(viewBinding)
            }
        }
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        // The add label's visibility depends only on addGifIcon, so a recycled holder that showed
        // the label hides it again for ordinary items.
        holder.binding.tvAdd.visibility = if (addGifIcon) View.VISIBLE else View.GONE

        if (addGifIcon){
            holder.binding.imageView.setImageResource(R.drawable.bg_add_gif)
        }else{
            // Any status other than 0 counts as blocked. For example, a status of 1 or -1 shows
            // the violation image and never loads the url.
            if (gifInfoBean.status!=0){
                holder.binding.imageView.setImageResource(R.mipmap.ic_chat_image_violation)
            }else{
                // The plain transform rounds static images. The optional WebP transform applies
                // the same 10dp corners to animated WebP drawables, which the bitmap transform
                // alone would leave square.
                GlideApp.with(holder.binding.imageView.context)
                    .load(gifInfoBean.url)
                    .transform(RoundedCorners(getDp(10)))
                    .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(RoundedCorners(getDp(10))))
                    .into(holder.binding.imageView)
            }

        }
    }

    class ViewHolder(val binding:ItemGifPanelBinding):CementViewHolder(binding.root)
    override fun getLayoutRes(): Int {
        return R.layout.item_gif_panel
    }
}
