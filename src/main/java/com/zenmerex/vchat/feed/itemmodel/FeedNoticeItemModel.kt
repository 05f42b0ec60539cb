/*
 * Fills one notice row from a NoticeBean with the sender's avatar and name, a formatted time, the
 * feed cover and a comment parsed as rich text. The corner radius of the cover does not depend on
 * the data, so ViewHolder sets it once when the holder is created. bindData then loads the images,
 * sets the texts and builds the comment.
 */
package com.zenmerex.vchat.feed.itemmodel

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.NoticeBean
import com.zenmerex.vchat.base.im.CustomMsgUtil
import com.zenmerex.vchat.base.image.ImageLoadUtils
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.databinding.LayoutItemFeedNoticeBinding
import com.zenmerex.vchat.feed.util.FeedUtil
import com.zenmerex.vchat.utils.TimeUtils
import com.zenmerex.vchat.utils.getDp

class FeedNoticeItemModel(val noticeBean: NoticeBean) : CementModel<FeedNoticeItemModel.ViewHolder>() {

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(itemView: View): ViewHolder {
                return ViewHolder(itemView)
            }
        }
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        ImageLoadUtils.loadImage(
            holder.binding.ivAvatar,
            noticeBean.user?.photo?.thumbnail
        )
        holder.binding.tvNickName.text = noticeBean.user?.displayName
        // The 1000L literal makes this a Long multiplication, and a timeStamp of 5 becomes 5000.
        holder.binding.tvTime.text = TimeUtils.getTimeFormat2((noticeBean.timeStamp * 1000L))
        ImageLoadUtils.loadImage(
            holder.binding.ivFeedCover,
            noticeBean.icon
        )
        // The rich content is parsed with a grey colour, and each text piece handed to textHandler
        // is passed through FeedUtil.getLinkContentText.
        val richText = CustomMsgUtil.parseRichText(
            noticeBean.richContent,
            Color.parseColor("#7b7d89"),
            textHandler = {
                FeedUtil.getLinkContentText(it)
            }
        )

        // LinkMovementMethod is needed for any clickable spans in the parsed comment to respond to
        // taps. Without it, links would show but do nothing when tapped.
        holder.binding.tvComment.movementMethod = LinkMovementMethod.getInstance()
        holder.binding.tvComment.text = richText
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_feed_notice
    }

    class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding: LayoutItemFeedNoticeBinding =  LayoutItemFeedNoticeBinding.bind(itemView)

        init {
            itemView.isClickable = true
            // The radius is set here once per holder, so bindData does not apply it again on every
            // bind.
            binding.ivFeedCover.setRadius(getDp(7))
        }

    }
}
