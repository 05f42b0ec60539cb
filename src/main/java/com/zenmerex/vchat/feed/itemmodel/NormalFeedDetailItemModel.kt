/*
 * Binds one feed item on the detail screen to a layout with content, like and top sections. A full
 * bind refreshes each section from the shared feedDetailBean. Partial binds carry play and stop
 * commands as payloads. Unbind stops content playback so that a recycled row does not keep
 * playing.
 */
package com.zenmerex.vchat.feed.itemmodel

import android.view.View
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.zenmerex.vchat.databinding.LayoutItemFeedDetailNormalBinding
import com.zenmerex.vchat.feed.util.FeedUtil

class NormalFeedDetailItemModel(feedDetailBean: FeedDetailBean) : BaseFeedItemModel<NormalFeedDetailItemModel.ViewHolder>(feedDetailBean){
    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder>{
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_feed_detail_normal
    }

    /**
     * Stops content playback when this model is unbound from the holder, before the holder can
     * show another item.
     */
    override fun unbind(holder: ViewHolder) {
        super.unbind(holder)
        holder.binding.feedContent.stop()
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        // The content view is set up with true before refresh fills it with data; the top section
        // also gets true here, unlike the list model.
        holder.binding.feedContent.initView(true)
        holder.binding.feedContent.refresh(feedDetailBean)

        holder.binding.feedLike.refresh(feedDetailBean)

        holder.binding.feedTop.refresh(feedDetailBean, true)

    }

    /**
     * Payload 1 starts playback, muted or not according to the shared FeedUtil.isMute flag, and
     * payload 2 stops it. Any other value is ignored, and several payloads run in list order.
     */
    override fun bindData(holder: ViewHolder, payloads: List<Any>) {
        super.bindData(holder, payloads)
        payloads.forEach {
            when(it){
                1 -> {
                    holder.binding.feedContent.play(FeedUtil.isMute)
                }
                2 -> {
                    holder.binding.feedContent.stop()
                }
            }
        }
    }


    class ViewHolder(itemView: View) : BaseFeedItemModel.ViewHolder(itemView){
        val binding = LayoutItemFeedDetailNormalBinding.bind(itemView)
        init {
            itemView.isClickable = true
        }
    }
}
