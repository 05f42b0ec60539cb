/*
 * Binds a FeedDetailBean under the "FEED" theme and reports its feedId as the content id;
 * subclasses supply the style and the holder.
 */
package com.zenmerex.vchat.square.item

import android.view.View
import com.zenmerex.vchat.base.bean.network.FeedDetailBean

abstract class BaseSquareFeedItemModel<VH : BaseSquareItemModel.ViewHolder>(val feedDetailBean : FeedDetailBean, style : String) : BaseSquareItemModel<VH>(
    "FEED", style) {
    override fun getContentId(): String {
        return feedDetailBean.feedId
    }

    abstract class ViewHolder(itemView : View) : BaseSquareItemModel.ViewHolder(itemView)
}
