/*
 * Builds one comment row with an avatar, a rich text line of author, optional reply target and
 * content, and a time label. bindData assembles that line into the model's own
 * SpannableStringBuilder on the first bind only and reuses it on later binds. Each name span, when
 * tapped, opens UserProfileActivity with a UserIdArgs parcel. The TextView is given
 * LinkMovementMethod so that those spans receive taps.
 */
package com.zenmerex.vchat.feed.itemmodel

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.feed.CommentBean
import com.zenmerex.vchat.base.image.ImageLoadUtils
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.databinding.LayoutItemFeedCommentBinding
import com.zenmerex.vchat.feed.util.FeedUtil
import com.zenmerex.vchat.profile.view.UserProfileActivity
import com.zenmerex.vchat.utils.SpanUtil

class FeedCommentItemModel(val comment: CommentBean) : CementModel<FeedCommentItemModel.ViewHolder>() {

    /**
     * Cached per model: once it has been filled, later changes to comment do not change the
     * displayed line.
     */
    private val text = SpannableStringBuilder()

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {

            override fun create(itemView: View): ViewHolder {
                return ViewHolder(itemView)
            }
        }
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        comment.user?.apply {
            ImageLoadUtils.loadImage(holder.binding.feedCommentItemAvatar, photo.thumbnail)
        }
        // An empty builder marks the first bind; later binds reuse the same spans and click
        // handlers instead of appending them again.
        if (text.isEmpty()) {
            SpanUtil.appendClickText(text, comment.user?.displayName ?: "", Color.parseColor("#FF000000"), true) {
                val args = Args.UserIdArgs(userId = comment.user?.id ?: "")
                val intent = Intent(holder.binding.feedCommentContent.context, UserProfileActivity::class.java)
                val context = holder.binding.feedCommentContent.context
                // Starting an activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK; without it, startActivity throws.
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                val bundle = Bundle().also {
                    // The extra is keyed by UserProfileActivity's Class.toString(), so the
                    // receiving side must read it under that same string.
                    it.putParcelable(UserProfileActivity::class.java.toString(), args)
                }
                intent.putExtras(bundle!!)
                context.startActivity(intent)
            }
            // The " 回复 " (reply) separator is added only when the comment has a reply target.
            if (comment.reUser != null) {
                SpanUtil.appendClickText(text, " 回复 ", Color.parseColor("#FF000000"))
            }
            // This span is always appended. With author A, reply target B and content "hi", the
            // line reads "A 回复 B：hi"; with no reUser, it reads "A：hi".
            SpanUtil.appendClickText(text, "${comment.reUser?.displayName ?: ""}：", Color.parseColor("#FF000000"), true) {
                val args = Args.UserIdArgs(userId = comment.reUser?.id ?: "")
                val intent = Intent(holder.binding.feedCommentContent.context, UserProfileActivity::class.java)
                val context = holder.binding.feedCommentContent.context
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                val bundle = Bundle().also {
                    it.putParcelable(UserProfileActivity::class.java.toString(), args)
                }
                intent.putExtras(bundle!!)
                context.startActivity(intent)
            }
            text.append(FeedUtil.getLinkContentText(comment.content))
        }
        holder.binding.feedCommentContent.text = text
        // A TextView passes taps to clickable spans only when it has a movement method such as
        // LinkMovementMethod.
        holder.binding.feedCommentContent.movementMethod = LinkMovementMethod.getInstance()
        // timeStamp is scaled by 1000 before formatting (for example, 5 becomes 5000), and the
        // formatted time is followed by " · 回复".
        holder.binding.feedCommentTime.text = "${FeedUtil.getCommentTime(comment.timeStamp * 1000)} · 回复"
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_feed_comment
    }

    class ViewHolder(itemView: View) : CementViewHolder(itemView) {

        val binding: LayoutItemFeedCommentBinding = LayoutItemFeedCommentBinding.bind(itemView)

        init {
            itemView.isClickable = true
        }
    }
}
