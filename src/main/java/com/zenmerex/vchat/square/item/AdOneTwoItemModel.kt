/*
 * Builds the "HALF" ad cell. Its holder hands the base ad model a rounded root, an image view and
 * a video view. bindData sizes both media views to the same square, so whichever view the base
 * made visible fills the cell.
 */
package com.zenmerex.vchat.square.item

import android.view.View
import android.widget.ImageView
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.feed.SquareAdBean
import com.zenmerex.vchat.base.ui.CommonVideoView
import com.zenmerex.vchat.databinding.LayoutItemAdOneTwoBinding
import com.zenmerex.vchat.widget.RoundCornerRelativeLayout

/**
 * Ad cell for the "HALF" square style, sized from SquareItemHelper.two.
 */
class AdOneTwoItemModel(adBean : SquareAdBean) :
    BaseSquareAdItemModel<AdOneTwoItemModel.ViewHolder>(adBean, "HALF"),
    IOneTwoItemModel {
    class ViewHolder(itemView : View) : BaseSquareAdItemModel.ViewHolder(itemView) {
        val binding = LayoutItemAdOneTwoBinding.bind(itemView)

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

    /**
     * The adapter calls this to wrap each inflated view, and the holder it returns is the one
     * later passed to bindData and unbind.
     */
    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_ad_one_two
    }

    override fun bindData(holder : ViewHolder) {
        // Both views are sized, not just the visible one, so a holder reused between an image ad
        // and a video ad keeps the same square. toInt truncates two; for example, 180.9 becomes
        // 180.
        super.bindData(holder)
        holder.binding.adImage.run {
            val params = layoutParams
            params.width = SquareItemHelper.two.toInt()
            params.height = SquareItemHelper.two.toInt()
            layoutParams = params
        }
        holder.binding.adVideo.run {
            val params = layoutParams
            params.width = SquareItemHelper.two.toInt()
            params.height = SquareItemHelper.two.toInt()
            layoutParams = params
        }
    }

}
