/*
 * Renders a chat-list card that compares two matched feeds side by side, using the optional
 * feedMatch inside the wrapped FeedMatchGuideMessage. The list framework takes the layout from
 * getLayoutRes and builds a ViewHolder through getViewHolderCreator. It then calls bindData, which
 * fills in a score title, both feeds' covers, avatars, names, age and city lines, and sex icons.
 * Tapping an avatar opens that user's profile, and tapping a cover opens that feed's detail
 * screen. When feedMatch is null, bindData sets nothing beyond what the base class does.
 */
package com.zenmerex.vchat.feed.itemmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.im.FeedMatchGuideMessage
import com.zenmerex.vchat.base.util.UserUtils
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.LayoutItemChatFeedMatchGuideBinding
import com.zenmerex.vchat.feed.util.FeedUtil
import com.zenmerex.vchat.feed.view.FeedDetailActivity
import com.zenmerex.vchat.profile.util.ProfileUtil
import com.zenmerex.vchat.profile.view.UserProfileActivity

class FeedMatchChatGuideItemModel(val feedMatchGuideMessage: FeedMatchGuideMessage) :
    CementModel<FeedMatchChatGuideItemModel.ViewHolder>() {

    /**
     * Creates the view binding once per inflated row, so bindData reaches the left and right
     * widgets without repeated lookups.
     */
    class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding = LayoutItemChatFeedMatchGuideBinding.bind(itemView)

        init {
            // Marking the whole row clickable lets it take touches that land outside the avatar
            // and cover listeners.
            itemView.isClickable = true
        }
    }

    /**
     * Joins age and city into one line: age "25" and city "Paris" give "25 | Paris", a blank age
     * returns the city unchanged (which may be blank), and a blank city returns just the age.
     */
    private fun getUserDesc(birth: Long, city: String): String {
        var desc = city
        // Only a non-blank result from getBirthdayGap counts as an age; a blank result leaves desc
        // as the city.
        val age = UserUtils.getBirthdayGap(birth, "")
        if (!age.isBlank()) {
            desc = if (city.isBlank()) {
                age
            } else {
                "$age | $city"
            }
        }
        return desc
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_chat_feed_match_guide
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        feedMatchGuideMessage.feedMatch?.let { match ->
            holder.binding.apply {
                // The raw score is placed before a percent sign, so a score of 87 reads as 87%
                // after the label.
                itemFeedMatchTitle.text = "匹配度 ${match.score}%"
                // The name from FeedUtil.getMatchName(match) comes before fixed subtitle text.
                itemFeedMatchSubtitle.text = "${FeedUtil.getMatchName(match)}和你记录的时刻很相似"
                // A cover is skipped only when the feed has an empty content list
                if (match.leftFeed?.content?.isEmpty() != true) {
                    // get(0) is reached only for a non-empty list here, so it cannot go out of
                    // bounds.
                    val src = match.leftFeed?.content?.get(0)?.icon ?: ""
                    leftFeedCover.load(src)
                }
                if (match.rightFeed?.content?.isEmpty() != true) {
                    val src = match.rightFeed?.content?.get(0)?.icon ?: ""
                    rightFeedCover.load(src)
                }
                // A missing user or photo loads an empty string instead of skipping the call, so
                // each avatar view is always given a source.
                leftFeedAvatar.load(match.leftFeed?.user?.photo?.thumbnail ?: "")
                rightFeedAvatar.load(match.rightFeed?.user?.photo?.thumbnail ?: "")
                // A missing user sets the text to null, which leaves the name empty.
                leftName.text = match.leftFeed?.user?.displayName
                rightName.text = match.rightFeed?.user?.displayName
                // A missing birthday defaults to 0L and a missing city to "", so getUserDesc
                // always receives non-null values.
                leftUserInfo.text =
                    getUserDesc(match.leftFeed?.user?.birthday ?: 0L, match.leftFeed?.user?.city ?: "")
                rightUserInfo.text =
                    getUserDesc(match.rightFeed?.user?.birthday ?: 0L, match.rightFeed?.user?.city ?: "")
                // A missing gender falls back to "1" before ProfileUtil.getSexResource picks the
                // icon.
                leftSex.setImageResource(
                    ProfileUtil.getSexResource(
                        match.leftFeed?.user?.gender ?: "1"
                    )
                )
                rightSex.setImageResource(
                    ProfileUtil.getSexResource(
                        match.rightFeed?.user?.gender ?: "1"
                    )
                )
                // Opens UserProfileActivity for the left user; with no user, it still launches
                // with an empty id.
                leftFeedAvatar.setSafeOnClickListener {
                    val context: Context = it.context
                    val userId: String = match.leftFeed?.user?.id ?: ""
                    val args = Args.UserIdArgs(userId = userId)
                    Intent(context, UserProfileActivity::class.java).apply {
                        // Starting an activity from a non-Activity context requires
                        // FLAG_ACTIVITY_NEW_TASK; an Activity context keeps the new screen in the
                        // current task.
                        if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        val bundle = Bundle().apply {
                            // The key is the class's toString(), which is "class " followed by the
                            // fully qualified name, not the bare class name.
                            putParcelable(UserProfileActivity::class.java.toString(), args)
                        }
                        putExtras(bundle)
                        context.startActivity(this)
                    }
                }
                // Mirrors the left avatar handler but reads the right feed's user.
                rightFeedAvatar.setSafeOnClickListener {
                    val context: Context = it.context
                    val userId: String = match.rightFeed?.user?.id ?: ""
                    val args = Args.UserIdArgs(userId = userId)
                    Intent(context, UserProfileActivity::class.java).apply {
                        if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        val bundle = Bundle().apply {
                            putParcelable(UserProfileActivity::class.java.toString(), args)
                        }
                        putExtras(bundle)
                        context.startActivity(this)
                    }
                }
                // Passes both the whole left feed object, which may be null, and its id, which
                // defaults to empty.
                leftFeedCover.setSafeOnClickListener {
                    val context: Context = it.context
                    val feedId: String = match.leftFeed?.feedId ?: ""
                    val args = Args.FeedDetailArgs(feed = match.leftFeed, feedId = feedId)
                    Intent(context, FeedDetailActivity::class.java).apply {
                        if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        val bundle = Bundle().apply {
                            putParcelable(FeedDetailActivity::class.java.toString(), args)
                        }
                        putExtras(bundle)
                        context.startActivity(this)
                    }
                }
                // Mirrors the left cover handler, using rightFeed.
                rightFeedCover.setSafeOnClickListener {
                    val context: Context = it.context
                    val feedId: String = match.rightFeed?.feedId ?: ""
                    val args = Args.FeedDetailArgs(feed = match.rightFeed, feedId = feedId)
                    Intent(context, FeedDetailActivity::class.java).apply {
                        if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        val bundle = Bundle().apply {
                            putParcelable(FeedDetailActivity::class.java.toString(), args)
                        }
                        putExtras(bundle)
                        context.startActivity(this)
                    }
                }
            }
        }
    }
}
