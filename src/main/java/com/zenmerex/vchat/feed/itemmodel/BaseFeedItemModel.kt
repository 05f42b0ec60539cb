package com.zenmerex.vchat.feed.itemmodel

import android.view.View
import com.talvetra.android.mm.cement2.d
import com.talvetra.android.mm.cement2.e_2
import com.zenmerex.vchat.base.bean.network.FeedDetailBean

/**
 * Base for feed rows built from one FeedDetailBean, which stays mutable so the row can be pointed
 * at updated data.
 */
abstract class BaseFeedItemModel<VH: BaseFeedItemModel.ViewHolder>(var feedDetailBean: FeedDetailBean): d<VH>() {


    abstract class ViewHolder(itemView: View): e_2(itemView) {


    }

    companion object {
        /**
         * Payload codes for partial rebinds that start or stop video without a full bind.
         */
        const val PAYLOAD_VIDEO_PLAY = 1
        const val PAYLOAD_VIDEO_STOP = 2
    }

}
