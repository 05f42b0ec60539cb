/*
 * Shows a home card in a list and lets the list turn its playback on or off. The holder fixes the
 * card size once, when it is created. A full bind refreshes the card view from the CardBean, while
 * a payload bind only toggles canPlay and does not refresh the content. Unbind always calls
 * canPlay(false).
 */
package com.zenmerex.vchat.like.view.item

import android.view.View
import android.widget.FrameLayout
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.like.CardBean
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.databinding.LayoutItemHomeCardBinding
import com.zenmerex.vchat.like.CardUtil
import com.zenmerex.vchat.utils.getDp

class HomeCardItemModel(val data: CardBean) : CementModel<HomeCardItemModel.ViewHolder>() {

    class ViewHolder(itemView: View) :
        CementViewHolder(itemView) {
        val binding = LayoutItemHomeCardBinding.bind(itemView)

        init {
            val lp = binding.itemHomeCardView.layoutParams
            lp.width = UIUtils.getScreenWidth() - getDp(30)
            binding.itemHomeCardView.layoutParams= lp
            // The height follows CardUtil.cardHeight only when that value is positive; otherwise
            // the layout height stays.
            if (CardUtil.cardHeight > 0) {
                val lp = binding.itemHomeCardView.layoutParams as FrameLayout.LayoutParams
                lp.height = CardUtil.cardHeight
                binding.itemHomeCardView.setLayoutParams(lp)
            }
            itemView.isClickable = true
        }
    }

    var viewHolder :ViewHolder? = null
    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder>
        = object : ViewHolderCreator<ViewHolder> {
            override fun create(itemView: View): ViewHolder = ViewHolder(itemView)
        }

    override fun getLayoutRes(): Int
        = R.layout.layout_item_home_card

    override fun unbind(holder: ViewHolder) {
        super.unbind(holder)
        holder.binding.itemHomeCardView.canPlay(false)
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        holder.binding.itemHomeCardView.refresh(data)

    }

    override fun bindData(holder: ViewHolder, payloads: List<Any>) {
        // This is set only here and not in the full bind, so it stays null until a payload bind
        // has run.
        this.viewHolder=holder

        // payload 1 allows playback, payload 2 disallows it
        payloads.forEach {
            // Payloads are checked in order, so a list holding 1 and then 2 ends with playback
            // disallowed.
            if(it== 1){

                holder.binding.itemHomeCardView.canPlay(true)
            }
            if(it== 2){
                holder.binding.itemHomeCardView.canPlay(false)
            }
        }

    }
}
