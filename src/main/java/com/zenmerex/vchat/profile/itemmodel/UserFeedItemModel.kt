/*
 * Renders one feed entry from a user's feed as a grid cell. The cell shows a cover image, a like
 * icon with its count, a privacy badge and a month/day date. bindData sets the cover, likes, badge
 * and column margins, and calls setLastValid for the date, the font and the cover's margins and
 * corner radius. isItemTheSame lets the list match two models by feedId.
 */
package com.zenmerex.vchat.profile.itemmodel

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.AppContextHolder
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.databinding.LayoutItemUserFeedBinding
import com.zenmerex.vchat.utils.dp
import java.util.Calendar
import java.util.Date
import java.util.Locale

class UserFeedItemModel(val feedItem: FeedDetailBean) : CementModel<UserFeedItemModel.ViewHolder>() {

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_user_feed
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        // Only the first content entry's icon is used as the cover, and an empty content list
        // loads nothing.
        if (feedItem.content.isNotEmpty()) {
            holder.binding.ivContent.load(feedItem.content[0].icon)
        }

        // A like count of exactly 0 hides both the like icon and the count. Any other value shows
        // them.
        holder.binding.ivFeedLike.visibility = if(feedItem.likeCount == 0) View.GONE else View.VISIBLE
        holder.binding.tvLikeCount.visibility = if(feedItem.likeCount == 0) View.GONE else View.VISIBLE

        holder.binding.ivFeedLike.setImageResource(
                when(feedItem.likeStatus) {
                    1 ->  R.drawable.ic_feed_liked_white
                    else ->  R.drawable.ic_feed_like_white
                }
        )
        holder.binding.tvLikeCount.text = "${feedItem.likeCount}"

        // The privacy badge is shown only on the logged-in user's own feeds: status 2 shows the
        // friend icon and status 3 the self icon. Other statuses and other users' feeds clear the
        // drawable.
        if (feedItem.user?.id == AccountManager.loginUserId) {
            when (feedItem.status) {
                2 -> holder.binding.ivPrivacy.setImageResource(R.mipmap.ic_moment_privacy_friend)
                3-> holder.binding.ivPrivacy.setImageResource(R.mipmap.ic_moment_privacy_self)
                else -> holder.binding.ivPrivacy.setImageDrawable(null)
            }
        } else {
            holder.binding.ivPrivacy.setImageDrawable(null)
        }

        // 时间处理
        setLastValid(holder)

        // 左右两列使用不同的边距
        val layoutParams = holder.binding.space.layoutParams as ConstraintLayout.LayoutParams
        // Even adapter positions get start 15dp and end 4dp, and odd positions get the reverse.
        // For example, position 3 gets start 4dp and end 15dp.
        if (holder.adapterPosition % 2 == 0) {
            layoutParams.marginStart = 15.dp
            layoutParams.marginEnd = 4.dp
        } else {
            layoutParams.marginStart = 4.dp
            layoutParams.marginEnd = 15.dp
        }
        // The params must be assigned back so the view picks up the changed margins.
        holder.binding.space.layoutParams = layoutParams
    }

    @SuppressLint("SetTextI18n")
    private fun setLastValid(holder: ViewHolder) {
        // timeStamp is treated as seconds and turned into milliseconds for Date. The Long literal
        // keeps the product in Long, and Calendar reads it in the device's default time zone.
        val time = feedItem.timeStamp * 1000L
        val calendar = Calendar.getInstance()
        calendar.time = Date(time)
        val month = calendar[Calendar.MONTH] + 1 // Calendar.MONTH 从0开始
        val day = calendar[Calendar.DAY_OF_MONTH]
        // The font is created from assets again on every bind.
        val typeface = Typeface.createFromAsset(AppContextHolder.getContext().assets, "fonts/Britanica-Heavy.ttf")
        holder.binding.tvTimeMonth.typeface = typeface
        holder.binding.tvTimeDay.typeface = typeface
        // "%02d" pads to two digits, so month 3 becomes "03" and day 9 becomes "09".
        holder.binding.tvTimeMonth.text = String.format(Locale.getDefault(), "%02d", month)
        holder.binding.tvTimeDay.text = String.format(Locale.getDefault(), "%02d", day)


        // The cover's margins are reset to zero and its 15dp radius is applied again on each bind.
        val layoutParams = holder.binding.ivContent.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.marginStart = 0
        layoutParams.marginEnd = 0
        layoutParams.topMargin = 0
        layoutParams.bottomMargin = 0
        holder.binding.ivContent.layoutParams = layoutParams
        holder.binding.ivContent.setRadius(15.dp)
    }

    override fun isItemTheSame(item: CementModel<*>): Boolean {
        // Two models count as the same item only when both are UserFeedItemModel with equal
        // feedId.
        return if (item is UserFeedItemModel) item.feedItem.feedId == feedItem.feedId else false
    }


    class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding = LayoutItemUserFeedBinding.bind(itemView)

        init {
            itemView.isClickable = true
            // Both the cover and its mask get rounded corners once, when the holder is created.
            binding.ivContent.setRadius(15.dp)
            binding.contentMask.setRadius(15.dp)
        }
    }
}
