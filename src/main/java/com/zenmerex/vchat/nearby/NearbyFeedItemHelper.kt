/*
 * Turns a successful nearby feed response into list item models, keeping only feeds whose ID is
 * not yet in uniqueIds and adding each kept ID to that set, so the caller's set also filters
 * repeats across later calls.
 */
package com.zenmerex.vchat.nearby

import com.talvetra.android.mm.cement2.CementModel
import com.zenmerex.vchat.base.bean.network.nearby.NearbyFeedListBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.nearby.item.NearbyNormalFeedItemModel

object NearbyFeedItemHelper {

    fun getSquareItemModelList(
        it: WResult.Success<NearbyFeedListBean>,
        uniqueIds: MutableSet<String>,
        distance: String
    ): ArrayList<CementModel<*>> {
        val collection = ArrayList<CementModel<*>>()
        // An item opens a new distance group when its distance differs from the last kept item's.
        // For example, with distance "1km" and feeds at 1km, 1km, 2km, the flags are false, false,
        // true.
        var firstDistance = distance

        it.data.list.forEach { nearbyBean ->
            nearbyBean.feed?.let { feed ->
                if (uniqueIds.contains(feed.feedId).not()) {
                    collection.add(
                        NearbyNormalFeedItemModel(
                            nearbyBean.distance != firstDistance,
                            nearbyBean,
                            feed
                        )
                    )
                    firstDistance = nearbyBean.distance
                    uniqueIds.add(feed.feedId)
                }
            }
        }
        return collection
    }

}
