/*
 * Builds the "TWO_THIRD" ad cell, which spans two SquareItemHelper.third units plus a 1.5f.getDp()
 * amount in each direction. The holder supplies the views that the base ad model fills. bindData
 * resizes them afterwards through the holder's accessor methods, which return the same binding
 * views.
 */
package com.zenmerex.vchat.square.item

import android.view.View
import android.widget.ImageView
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.feed.SquareAdBean
import com.zenmerex.vchat.base.ui.CommonVideoView
import com.zenmerex.vchat.databinding.LayoutItemAdTwoThirdBinding
import com.zenmerex.vchat.utils.getDp
import com.zenmerex.vchat.widget.RoundCornerRelativeLayout

class AdTwoThirdItemModel(adBean : SquareAdBean) :
    BaseSquareAdItemModel<AdTwoThirdItemModel.ViewHolder>(adBean, "TWO_THIRD"),
    ITwoThirdItemModel {
    class ViewHolder(itemView : View) : BaseSquareAdItemModel.ViewHolder(itemView) {
        val binding = LayoutItemAdTwoThirdBinding.bind(itemView)

        override fun getRootView(): RoundCornerRelativeLayout {
            return binding.rootView
        }

        override fun getContentView(): ImageView {
            return binding.adImage
        }

        override fun getVideoView(): CommonVideoView {
            return binding.adVideo
        }

        init {
            itemView.isClickable = true
        }
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_ad_two_third
    }

    override fun bindData(holder : ViewHolder) {
        // Runs first so the base decides which of the two views is shown before both are resized.
        super.bindData(holder)
        holder.getContentView().run {
            val params = layoutParams
            // The sum is truncated only once, after adding. With third = 100.4 and 1.5f.getDp() =
            // 3.0, the side is 203.8, which becomes 203. Width and height use the same expression,
            // so the cell stays square.
            params.width = (SquareItemHelper.third * 2 + 1.5f.getDp()).toInt()
            params.height = (SquareItemHelper.third * 2 + 1.5f.getDp()).toInt()
            layoutParams = params
        }
        holder.getVideoView().run {
            val params = layoutParams
            params.width = (SquareItemHelper.third * 2 + 1.5f.getDp()).toInt()
            params.height = (SquareItemHelper.third * 2 + 1.5f.getDp()).toInt()
            layoutParams = params
        }
    }

}
