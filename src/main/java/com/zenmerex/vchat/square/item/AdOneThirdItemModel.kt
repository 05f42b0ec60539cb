/*
 * Builds the "ONE_THIRD" ad cell of the square grid. The holder exposes the root, image and video
 * views, and BaseSquareAdItemModel fills them. bindData then forces the image view and the video
 * view to the same square side, SquareItemHelper.third truncated to whole pixels.
 */
package com.zenmerex.vchat.square.item

import android.view.View
import android.widget.ImageView
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.feed.SquareAdBean
import com.zenmerex.vchat.base.ui.CommonVideoView
import com.zenmerex.vchat.databinding.LayoutItemAdOneThirdBinding
import com.zenmerex.vchat.widget.RoundCornerRelativeLayout

class AdOneThirdItemModel(adBean : SquareAdBean) :
    BaseSquareAdItemModel<AdOneThirdItemModel.ViewHolder>(
        adBean,
        "ONE_THIRD"
    ), IOneThirdItemModel {
    class ViewHolder(itemView : View) : BaseSquareAdItemModel.ViewHolder(itemView) {
        /**
         * Binding to the generated class requires the inflated view to come from
         * layout_item_ad_one_third, the resource getLayoutRes returns.
         */
        val binding = LayoutItemAdOneThirdBinding.bind(itemView)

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
            // Makes the item view itself take taps instead of letting them pass through to the
            // list.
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
        return R.layout.layout_item_ad_one_third
    }

    override fun bindData(holder : ViewHolder) {
        // The base call first picks image or video and loads the content; sizing happens after it.
        // Reassigning layoutParams makes each view request a new layout. Example: third = 120.7
        // gives a 120 by 120 view.
        super.bindData(holder)
        holder.binding.adImage.run {
            val params = layoutParams
            params.width = SquareItemHelper.third.toInt()
            params.height = SquareItemHelper.third.toInt()
            layoutParams = params
        }
        holder.binding.adVideo.run {
            val params = layoutParams
            params.width = SquareItemHelper.third.toInt()
            params.height = SquareItemHelper.third.toInt()
            layoutParams = params
        }
    }

}
