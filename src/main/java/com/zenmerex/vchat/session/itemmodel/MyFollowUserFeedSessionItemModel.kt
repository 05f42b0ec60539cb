/*
 * Binds the session-list row for feeds from followed users. The row shows an optional description,
 * an optional rounded cover image with its background, and an unread dot taken from hasUnread.
 * getViewHolderCreator supplies the ViewHolder, and bindData casts both the holder and sessionData
 * to their concrete types. A tap on the row or on its text opens FollowFeedListActivity, records
 * the feed as read through FollowHelper and hides the cover and unread indicators at once.
 */
package com.zenmerex.vchat.session.itemmodel

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.chat.bean.FollowUserFeedSessionData
import com.zenmerex.vchat.databinding.ItemSessionFollowUserFeedBinding
import com.zenmerex.vchat.follow.FollowHelper
import com.zenmerex.vchat.follow.view.FollowFeedListActivity
import com.zenmerex.vchat.utils.dp

class MyFollowUserFeedSessionItemModel(sessionData: FollowUserFeedSessionData) : BaseSessionItemModel(sessionData) {

    override fun getLayoutRes(): Int {
        return R.layout.item_session_follow_user_feed
    }

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding: ItemSessionFollowUserFeedBinding = ItemSessionFollowUserFeedBinding.bind(itemView)

        init {
            // The corner radius is set once per holder at creation, so it stays in place while the
            // holder is rebound to other data.
            binding.followFeedCover.setRadius(8.dp)
            itemView.isClickable = true
        }
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }
    }

    override fun bindData(holder: BaseViewHolder) {
        super.bindData(holder)
        holder as ViewHolder
        val data = sessionData as FollowUserFeedSessionData

        // An empty description hides the text view rather than leaving an empty line.
        holder.binding.tvMsgContent.isVisible = data.des.isNotEmpty()
        holder.binding.tvMsgContent.text = data.des
        // The background and the cover are shown or hidden together, and an image is loaded only
        // when a cover is set.
        if (data.cover.isNotEmpty()) {
            holder.binding.followFeedBackground.isVisible = true
            holder.binding.followFeedCover.isVisible = true
            holder.binding.followFeedCover.load(data.cover)
        } else {
            holder.binding.followFeedBackground.isVisible = false
            holder.binding.followFeedCover.isVisible = false
        }

        holder.binding.followFeedUnread.isVisible = data.hasUnread()

        // The whole item and the message text both open the followed feed list
        val onFeedClick: (View) -> Unit = {
            val context = holder.binding.root.context
            val intent = Intent(context, FollowFeedListActivity::class.java)
            if (context !is Activity) {
                // A non-Activity context cannot start an activity without FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
            if (data.feedId.isNotEmpty()) {
                // The read record is stored as feedId with feedTime, and nothing is saved when
                // feedId is empty.
                FollowHelper.saveReadFollowFeed(data.feedId, data.feedTime)
            }
            holder.binding.followFeedBackground.isVisible = false
            holder.binding.followFeedCover.isVisible = false
            holder.binding.followFeedUnread.isVisible = false
        }
        // Both listeners share one lambda, so either tap has the same effect. The views hidden
        // inside it stay hidden until the next bindData recomputes them from the data.
        holder.binding.root.setSafeOnClickListener { onFeedClick(it) }
        holder.binding.tvMsgContent.setSafeOnClickListener { onFeedClick(it) }
    }
}
