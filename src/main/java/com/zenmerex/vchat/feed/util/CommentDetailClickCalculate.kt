/*
 * Measures the height of a comment row's click area for comment scrolling, as the
 * IClickAreaCalculate implementation. It finds the row at a given adapter position through the
 * helper's RecyclerView and adds the comment root's height to its vertical margins.
 */
package com.zenmerex.vchat.feed.util

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.galravan.mdlog.MDLog
import com.zenmerex.vchat.R

class CommentDetailClickCalculate(private var commentScrollHelper : CommentScrollHelper) : CommentScrollAction.IClickAreaCalculate{
    override fun calculateClickAreaHeight(position: Int): Int {
        MDLog.d("CommentMoveHelper", "calculateClickAreaHeight position:$position")
        var feedCommentRootHeight = 0
        // This is null, so the result is 0, when the recycler is missing, its layout manager is
        // not a LinearLayoutManager, or no view is laid out at that position.
        val view: View? = (commentScrollHelper.recyclerView?.layoutManager as? LinearLayoutManager)?.findViewByPosition(position)
        if (view != null) {
            view.findViewById<View>(R.id.feed_comment_root)?.let { feedCommentRoot ->
                feedCommentRootHeight = feedCommentRoot.height + feedCommentRootHeight + getTopAndBottomMargin(feedCommentRoot)
            }
        }
        return feedCommentRootHeight
    }

    /**
     * Only RelativeLayout, LinearLayout and FrameLayout params are read; any other params type, or
     * null, counts as 0 margin.
     */
    private fun getTopAndBottomMargin(inPutView: View): Int {
        var topMargin = 0
        var bottomMargin = 0
        when (val layoutParams: ViewGroup.LayoutParams? = inPutView.layoutParams) {
            is RelativeLayout.LayoutParams -> {
                topMargin = layoutParams.topMargin
                bottomMargin = layoutParams.bottomMargin
            }
            is LinearLayout.LayoutParams -> {
                topMargin = layoutParams.topMargin
                bottomMargin = layoutParams.bottomMargin
            }
            is FrameLayout.LayoutParams -> {
                topMargin = layoutParams.topMargin
                bottomMargin = layoutParams.bottomMargin
            }

        }
        return topMargin + bottomMargin

    }
}
