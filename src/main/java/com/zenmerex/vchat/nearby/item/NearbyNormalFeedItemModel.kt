/*
 * Renders one nearby feed post. A full bind refreshes the header and content from the feed detail
 * and shows the distance label only when first is true. A partial bind with payloads can start or
 * stop content playback, and unbinding stops it.
 */
package com.zenmerex.vchat.nearby.item

import android.view.View
import androidx.core.view.isVisible

import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.zenmerex.vchat.base.bean.network.nearby.NearbyBean
import com.zenmerex.vchat.base.util.ext.updateMargin
import com.zenmerex.vchat.databinding.LayoutItemNearbyNoramlFeedBinding
import com.zenmerex.vchat.utils.dp

class NearbyNormalFeedItemModel(
    first: Boolean = false,
    nearbyData: NearbyBean,
    feedDetailBean: FeedDetailBean
) : BaseNearbyFeedItemModel<NearbyNormalFeedItemModel.ViewHolder>(first, nearbyData, feedDetailBean) {

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return ViewHolderCreator { ViewHolder(it) }
    }

    override fun unbind(holder: ViewHolder) {
        super.unbind(holder)
        // Stops playback when the row is unbound, so a reused holder does not go on playing the
        // previous feed.
        holder.binding.feedContent.stop()
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        holder.binding.feedTop.refresh(feedDetailBean)
        holder.binding.feedContent.refresh(feedDetailBean)
        holder.binding.itemNearbyDistanceText.text = "距离${nearbyData.distance}"
        // The background, icon and text of the distance label all follow first, so only the first
        // row of each distance group shows it.
        holder.binding.itemNearbyDistanceBackground.isVisible = first
        holder.binding.itemNearbyDistanceImage.isVisible = first
        holder.binding.itemNearbyDistanceText.isVisible = first
        // Rows without the label get a 30 dp top margin and first rows get zero. Both cases are
        // set on each bind because holders are reused.
        holder.binding.feedTop.updateMargin(top = if (first) 0 else 30.dp)
    }

    override fun bindData(holder: ViewHolder, payloads: List<Any>) {
        super.bindData(holder, payloads)
        // payload 1 starts playback, payload 2 stops it
        payloads.forEach {
            // Payloads are applied in order and unknown values are ignored, so [1, 2] leaves
            // playback stopped.
            when (it) {
                1 -> {
                    holder.binding.feedContent.play()
                }
                2 -> {
                    holder.binding.feedContent.stop()
                }
                else -> {
                }
            }
        }
    }


    override fun getLayoutRes(): Int = R.layout.layout_item_nearby_noraml_feed


    class ViewHolder(itemView: View) : BaseNearbyFeedItemModel.ViewHolder(itemView) {
        val binding: LayoutItemNearbyNoramlFeedBinding = LayoutItemNearbyNoramlFeedBinding.bind(itemView)

        init {
            itemView.isClickable = true
        }
    }
}
