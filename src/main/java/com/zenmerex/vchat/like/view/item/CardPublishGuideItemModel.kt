/*
 * Shows a publish-guide card in a list, with the same width as the other cards and, once it is
 * known, the same height. The view holder fixes this size once when it is created. Each bind only
 * passes the CardBean to the guide view's refresh.
 */
package com.zenmerex.vchat.like.view.item

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.like.CardBean
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.databinding.LayoutItemCardPublishGuideBinding
import com.zenmerex.vchat.like.CardUtil
import com.zenmerex.vchat.utils.getDp

class CardPublishGuideItemModel(val data: CardBean) :
    CementModel<CardPublishGuideItemModel.ViewHolder>() {

    class ViewHolder(itemView: View) :
        CementViewHolder(itemView) {
        val binding = LayoutItemCardPublishGuideBinding.bind(itemView)

        init {
            val lp =
                binding.itemCardPublishGuideRoot.layoutParams as ViewGroup.LayoutParams
            // The width is the screen width less getDp(30), and it is set once per holder, not on
            // every bind.
            lp.width=UIUtils.getScreenWidth()- getDp(30)
            binding.itemCardPublishGuideRoot.layoutParams=lp
            // CardUtil.cardHeight is applied only when it is positive; at zero or below, the
            // height from the layout is kept. Holders created before the value is set keep the
            // layout height.
            if (CardUtil.cardHeight > 0) {
                val lp = binding.itemCardPublishGuideView.layoutParams as ConstraintLayout.LayoutParams
                lp.height = CardUtil.cardHeight
                binding.itemCardPublishGuideView.setLayoutParams(lp)
            }
            itemView.isClickable = true
        }
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder>
        = object : ViewHolderCreator<ViewHolder> {
            override fun create(itemView: View): ViewHolder = ViewHolder(itemView)
        }

    override fun getLayoutRes(): Int
        = R.layout.layout_item_card_publish_guide

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        holder.binding.itemCardPublishGuideView.refresh(data)

    }
}
