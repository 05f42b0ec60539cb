/*
 * Fills a comment action dialog. It shows the comment as author name, colon, then content, and
 * switches on delete and report by comparing user ids with AccountManager.loginUserId. Delete is
 * shown to the feed's author and to the comment's author. Report is shown to anyone whose id
 * differs from the comment author's.
 */
package com.zenmerex.vchat.utils

import android.widget.TextView
import androidx.core.view.isVisible
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.zenmerex.vchat.base.bean.network.feed.CommentBean
import com.zenmerex.vchat.base.ui.dialog.TDialog
import com.zenmerex.vchat.base.ui.dialog.base.BindViewHolder
import com.zenmerex.vchat.base.ui.dialog.listener.OnBindViewListener

class KaDialogFeedCommentBindView(
    private val comment: CommentBean,
    private val feed: FeedDetailBean
) : OnBindViewListener {
    override fun bindView(dialog: TDialog, holder: BindViewHolder?) {
        val commentContent = holder?.getView<TextView>(R.id.comment_content)
        // A comment with no user gives an empty name, so the text then starts with the colon.
        commentContent?.text = buildString {
            append(comment.user?.displayName ?: "")
            append(':')
            append(comment.content)
        }
        val report = holder?.getView<TextView>(R.id.comment_report)
        // Visibility is only switched on here and never off, so each view keeps its layout default
        // unless a rule matches. For example, a feed author viewing their own comment gets delete
        // but not report. A comment with no user counts as someone else's unless loginUserId is
        // also null.
        val delete = holder?.getView<TextView>(R.id.comment_delete)
        //动态发布者
        if (feed.user?.id == AccountManager.loginUserId) delete?.isVisible = true
        //评论者
        if (comment.user?.id == AccountManager.loginUserId) delete?.isVisible = true
        // 非评论者，显示举报
        if (comment.user?.id != AccountManager.loginUserId) report?.isVisible = true
    }
}
