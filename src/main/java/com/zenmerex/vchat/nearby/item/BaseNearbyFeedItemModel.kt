/*
 * Base for nearby feed rows, adding the nearby entry and the first flag to the shared feed item
 * model that holds the feed detail.
 */
package com.zenmerex.vchat.nearby.item

import android.view.View

import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.zenmerex.vchat.base.bean.network.nearby.NearbyBean
import com.zenmerex.vchat.feed.itemmodel.BaseFeedItemModel

abstract class BaseNearbyFeedItemModel<VH : BaseNearbyFeedItemModel.ViewHolder>(
    val first: Boolean = false,
    val nearbyData: NearbyBean,
    feedDetailBean: FeedDetailBean
) : BaseFeedItemModel<VH>(feedDetailBean) {

    abstract class ViewHolder(itemView: View) : BaseFeedItemModel.ViewHolder(itemView)
}
