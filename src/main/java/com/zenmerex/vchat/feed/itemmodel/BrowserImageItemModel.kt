/*
 * Shows one image, loaded from url, as a list item whose taps go to an optional callback. Each
 * inflated view is wrapped once in a ViewHolder, and bindData loads the image and attaches the
 * single shared click listener.
 */
package com.zenmerex.vchat.feed.itemmodel

import android.view.View
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.databinding.LayoutItemBrowserImageBinding
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator

class BrowserImageItemModel(val url: String, var clickBlock: (( View,Int) -> Unit)? = null) :
    CementModel<BrowserImageItemModel.ViewHolder>() {
    /**
     * Stays -1 until a caller assigns it. The listener reads it at tap time, so the callback gets
     * whatever value is current then.
     */
    var position: Int = -1

    private val onClickListener: View.OnClickListener = object :View.OnClickListener{
        override fun onClick(v: View) {
            clickBlock?.invoke(v,position)
        }
    }

    class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding: LayoutItemBrowserImageBinding =
            LayoutItemBrowserImageBinding.bind(itemView).apply {
                itemView.isClickable = true
            }
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder>
        = object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        holder.binding.ivContent.load(url)
        // Checked only at bind time, so a callback assigned later is not attached until the next
        // bindData.
        if (clickBlock!=null){
            holder.binding.ivContent.setOnClickListener(onClickListener)
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_browser_image
    }
}
