/*
 * Binds one feed item in a list layout with top, content and bottom sections, with an optional
 * like-or-comment title on the top section. A full bind refreshes every section from
 * feedDetailBean. Partial binds use payloads as play and stop commands, and unbind stops content
 * playback.
 */
package com.zenmerex.vchat.feed.itemmodel

import android.view.View
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.zenmerex.vchat.base.bean.network.feed.LikeOrCommentFeedBean
import com.zenmerex.vchat.databinding.LayoutItemFeedNormalBinding

/**
 * likeOrCommentFeedBean defaults to null and is a var, so it can change after construction; it is
 * read again on each full bind.
 */
class NormalFeedItemModel(feedDetailBean: FeedDetailBean, var likeOrCommentFeedBean: LikeOrCommentFeedBean? = null): BaseFeedItemModel<NormalFeedItemModel.ViewHolder>(feedDetailBean){
    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder>{
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_feed_normal
    }

    override fun unbind(holder: ViewHolder) {
        super.unbind(holder)
        holder.binding.feedContent.stop()
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        holder.binding.feedTop.refresh(feedDetailBean)

        // Called even when likeOrCommentFeedBean is null, so refreshTitle must accept null.
        holder.binding.feedTop.refreshTitle(likeOrCommentFeedBean)
        holder.binding.feedContent.refresh(feedDetailBean)
        holder.binding.feedBottom.refresh(feedDetailBean)
    }

    /**
     * Payload 1 calls play() with no mute argument, unlike the detail model, which passes
     * FeedUtil.isMute. Payload 2 stops playback, and other values do nothing.
     */
    override fun bindData(holder: ViewHolder, payloads: List<Any>) {
        super.bindData(holder, payloads)
        payloads.forEach {
            when(it){
                1 -> {
                    holder.binding.feedContent.play()
                }
                2 -> {
                    holder.binding.feedContent.stop()
                }
            }
        }
    }

    class ViewHolder(itemView: View) : BaseFeedItemModel.ViewHolder(itemView){
        val binding = LayoutItemFeedNormalBinding.bind(itemView)
        init {
            itemView.isClickable = true
        }
    }

}
