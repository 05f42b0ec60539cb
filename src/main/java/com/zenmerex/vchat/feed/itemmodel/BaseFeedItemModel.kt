/*
 * Abstract base for feed list items that each hold one FeedDetailBean as a mutable var, with a
 * shared ViewHolder base that concrete item holders must extend.
 */
package com.zenmerex.vchat.feed.itemmodel

import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.zenmerex.vchat.base.bean.network.FeedDetailBean

abstract class BaseFeedItemModel<VH: BaseFeedItemModel.ViewHolder>(var feedDetailBean: FeedDetailBean): CementModel<VH>() {


    abstract class ViewHolder(itemView: View): CementViewHolder(itemView) {


    }

    companion object {
        const val PAYLOAD_VIDEO_PLAY = 1
        const val PAYLOAD_VIDEO_STOP = 2
    }

}
