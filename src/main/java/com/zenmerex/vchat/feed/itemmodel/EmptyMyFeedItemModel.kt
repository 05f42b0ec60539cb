/*
 * Shows a placeholder row for an empty personal feed. The adapter inflates
 * layout_item_empty_feed_my, the creator wraps it in a ViewHolder that binds the views and rounds
 * the icon once, and bindData only overrides the hint text when one was given.
 */
package com.zenmerex.vchat.feed.itemmodel

import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.databinding.LayoutItemEmptyFeedMyBinding
import com.zenmerex.vchat.utils.dp

class EmptyMyFeedItemModel(var emptyText: String=""): CementModel<EmptyMyFeedItemModel.ViewHolder>() {

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {


            override fun create(itemView: View): ViewHolder {
                return ViewHolder(itemView)
            }
        }
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        // The default empty emptyText skips the assignment, so the hint keeps whatever text the
        // view already shows.
        if (emptyText.isNotEmpty()){
            holder.binding.apply {
                tvHint.text = emptyText
            }
        }

    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_empty_feed_my
    }

    class ViewHolder(itemView: View):CementViewHolder(itemView) {

        val binding: LayoutItemEmptyFeedMyBinding = LayoutItemEmptyFeedMyBinding.bind(itemView)

        /**
         * Runs once per holder rather than once per bind, so the 60dp icon radius and clickability
         * are set only when the holder is created.
         */
        init {
            itemView.isClickable = true
            binding.apply {
                ivIcon.setRadius(60.dp)
            }
        }
    }

}
