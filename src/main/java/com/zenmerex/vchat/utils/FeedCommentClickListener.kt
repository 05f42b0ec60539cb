/*
 * Handles taps in the action dialog for one feed comment. Cancel closes the dialog, delete passes
 * the comment to the optional callback, copy puts its text on the clipboard, and report opens a
 * web page built from the comment's id. Each handled action closes the dialog after its work,
 * while taps on other views are ignored and leave it open.
 */
package com.zenmerex.vchat.utils

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.bean.network.feed.CommentBean
import com.zenmerex.vchat.base.ui.dialog.TDialog
import com.zenmerex.vchat.base.ui.dialog.base.BindViewHolder
import com.zenmerex.vchat.base.ui.dialog.listener.OnViewClickListener
import com.zenmerex.vchat.setting.WebNavigation

class FeedCommentClickListener(
    private val comment: CommentBean,
    private val onDeleteClick: ((CommentBean) -> Unit)?,
    private val activity: FragmentActivity
) : OnViewClickListener {

    override fun onViewClick(holder: BindViewHolder?, view: View, dialog: TDialog) {
        when (view.id) {
            R.id.comment_cancel -> {
                dialog.dismiss()
            }

            R.id.comment_delete -> {
                // With a null callback, delete only closes the dialog.
                onDeleteClick?.invoke(comment)
                dialog.dismiss()
            }

            R.id.comment_copy -> {
                WowoKit.setClipboardText(comment.content)
                dialog.dismiss()
            }

            R.id.comment_report -> {
                WebNavigation.navigateWebActivity(ReportHelper.getReportCommentLink(comment.commentId), activity)
                dialog.dismiss()
            }

            else -> {}
        }
    }
}
