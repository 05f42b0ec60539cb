/*
 * Binds one recommended-user card in a cement list. The constructor builds a summary from the
 * user's feed count and like count, and bindData shows the avatar, name, summary, follow button
 * and up to three feed thumbnails. Taps on the card open the user's profile, and taps on a
 * thumbnail open that feed's detail screen. ViewHolder sets the corner radii and square thumbnail
 * sizes once when it is created, so bindData only fills in content.
 */
package com.zenmerex.vchat.follow.item

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.follow.FollowRecommendBean
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.ItemFollowRecommendUserBinding
import com.zenmerex.vchat.follow.FollowHelper
import com.zenmerex.vchat.utils.getDp
import com.zenmerex.vchat.profile.view.UserProfileActivity
import com.zenmerex.vchat.feed.view.FeedDetailActivity

class FollowRecommendUserItemModel(
    val data: FollowRecommendBean
) : CementModel<FollowRecommendUserItemModel.ViewHolder>() {

    /**
     * Built once per model in init and reused on every bindData. It stays empty when both counts
     * are zero or negative, and bindData then hides the info text.
     */
    private val infoString = StringBuilder()

    init {
        if (data.feedCount > 0) {
            infoString.append("${FollowHelper.getRecommendCountString(data.feedCount)}条实拍")
        }
        if (data.totalFeedBeLike > 0) {
            // The separator is added only when the feed part was written. For example, feedCount 0
            // and totalFeedBeLike 5 give just the likes part, with no leading dot.
            if (infoString.isNotEmpty()) infoString.append("·")
            infoString.append("${FollowHelper.getRecommendCountString(data.totalFeedBeLike)}获赞")
        }
    }

    override fun getViewHolderCreator() = ViewHolderCreator {
        ViewHolder(it)
    }

    override fun getLayoutRes() = R.layout.item_follow_recommend_user

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        holder.binding.itemRecommendContainer.setSafeOnClickListener {
            val context = holder.binding.itemRecommendContainer.context
            // A null user gives an empty user id, and the profile screen is still launched with
            // it.
            val args = Args.UserIdArgs(userId = data.user?.id ?: "")
            val intent = Intent(context, UserProfileActivity::class.java)
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // The extra is keyed by the target class's toString() string, so the receiving screen
            // has to read it with the same expression. The feed thumbnails below use the same
            // scheme with FeedDetailActivity.
            intent.putExtras(Bundle().apply {
                putParcelable(
                    UserProfileActivity::class.java.toString(),
                    args
                )
            })
            context.startActivity(intent)
        }
        // A null user or photo falls back to loading an empty string.
        holder.binding.itemRecommendAvatar.load(data.user?.photo?.thumbnail ?: "")
        holder.binding.tvRecommendName.text = data.user?.displayName
        holder.binding.tvRecommendInfo.visibility = if (infoString.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        holder.binding.tvRecommendInfo.text = infoString
        // The whole thumbnail strip is hidden when there are no feeds. Each slot below is also
        // checked on its own, so a list of one or two feeds shows only that many thumbnails.
        holder.binding.itemRecommendFeedContainer.visibility = if (data.feeds.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The follow button's visibility is left to FollowHelper.isShowFollow, which receives the
        // user even when it is null.
        holder.binding.followUserView.visibility = if (FollowHelper.isShowFollow(data.user)) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Slot i is shown only when feeds.size > i. The listener reads data.feeds from this model
        // when tapped, so each slot opens the feed whose cover it shows.
        if (data.feeds.size > 0) {
            holder.binding.ivRecommendFeed1.visibility = View.VISIBLE
            holder.binding.ivRecommendFeed1.load(data.feeds[0].cover)
            holder.binding.ivRecommendFeed1.setSafeOnClickListener {
                val context = holder.binding.itemRecommendFeedContainer.context
                val args = Args.FeedDetailArgs(data.feeds[0], data.feeds[0].feedId)
                val intent = Intent(context, FeedDetailActivity::class.java)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                intent.putExtras(Bundle().apply {
                    putParcelable(
                        FeedDetailActivity::class.java.toString(),
                        args
                    )
                })
                context.startActivity(intent)
            }
        } else {
            // Holders are recycled, so the hide in each else branch matters. Without it, a slot
            // could keep the image and tap target from an earlier bind that had more feeds.
            holder.binding.ivRecommendFeed1.visibility = View.GONE
        }
        if (data.feeds.size > 1) {
            holder.binding.ivRecommendFeed2.visibility = View.VISIBLE
            holder.binding.ivRecommendFeed2.load(data.feeds[1].cover)
            holder.binding.ivRecommendFeed2.setSafeOnClickListener {
                val context = holder.binding.itemRecommendFeedContainer.context
                val args = Args.FeedDetailArgs(data.feeds[1], data.feeds[1].feedId)
                val intent = Intent(context, FeedDetailActivity::class.java)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                intent.putExtras(Bundle().apply {
                    putParcelable(
                        FeedDetailActivity::class.java.toString(),
                        args
                    )
                })
                context.startActivity(intent)
            }
        } else {
            holder.binding.ivRecommendFeed2.visibility = View.GONE
        }
        if (data.feeds.size > 2) {
            holder.binding.ivRecommendFeed3.visibility = View.VISIBLE
            holder.binding.ivRecommendFeed3.load(data.feeds[2].cover)
            holder.binding.ivRecommendFeed3.setSafeOnClickListener {
                val context = holder.binding.itemRecommendFeedContainer.context
                val args = Args.FeedDetailArgs(data.feeds[2], data.feeds[2].feedId)
                val intent = Intent(context, FeedDetailActivity::class.java)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                intent.putExtras(Bundle().apply {
                    putParcelable(
                        FeedDetailActivity::class.java.toString(),
                        args
                    )
                })
                context.startActivity(intent)
            }
        } else {
            holder.binding.ivRecommendFeed3.visibility = View.GONE
        }
    }

    /**
     * Corner radii and thumbnail sizes depend only on the screen, so they are set once per holder
     * rather than on every bind.
     */
    class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding = ItemFollowRecommendUserBinding.bind(itemView)

        init {
            binding.itemRecommendContainer.setRadius(getDp(20))
            binding.followUserView.setRadius(getDp(10))
            binding.itemRecommendFeedContainer.setRadius(getDp(10))
            // Three square feed thumbnails share the row width left after margins and spacing
            val width =
                (UIUtils.getScreenWidth() - getDp(30) - getDp(40) - getDp(5)) / 3f
            // For example, with a 1080-pixel screen where getDp(30), getDp(40) and getDp(5) give
            // 90, 120 and 15, width is (1080 − 225) / 3 = 285. Each thumbnail is then 285 by 285,
            // and toInt() drops any fraction. The cast assumes each image sits directly in a
            // LinearLayout.
            var params = binding.ivRecommendFeed1.layoutParams as LinearLayout.LayoutParams
            params.width = width.toInt()
            params.height = width.toInt()
            binding.ivRecommendFeed1.layoutParams = params
            params = binding.ivRecommendFeed2.layoutParams as LinearLayout.LayoutParams
            params.width = width.toInt()
            params.height = width.toInt()
            binding.ivRecommendFeed2.layoutParams = params
            params = binding.ivRecommendFeed3.layoutParams as LinearLayout.LayoutParams
            params.width = width.toInt()
            params.height = width.toInt()
            binding.ivRecommendFeed3.layoutParams = params
        }
    }
}
