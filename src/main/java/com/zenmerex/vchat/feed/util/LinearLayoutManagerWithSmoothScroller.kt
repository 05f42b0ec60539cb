/*
 * Each smoothScrollToPosition call builds a LinearSmoothScroller from the three public settings as
 * they stand at that moment and starts it toward the target; changing them later does not affect a
 * scroll already running.
 */
package com.zenmerex.vchat.feed.util

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * A LinearLayoutManager whose smooth scroll snaps by verticalSnapPreference, stops offset pixels
 * from the snapped position and moves at millsPerInch.
 */
class LinearLayoutManagerWithSmoothScroller(context: Context?) : LinearLayoutManager(context) {

    var verticalSnapPreference = LinearSmoothScroller.SNAP_TO_START
    var offset = 0
    var millsPerInch = 25f

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val snap = verticalSnapPreference
        val dy = offset
        val speed = millsPerInch
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun getVerticalSnapPreference() = snap

            // Adds offset to the snapping distance: with SNAP_TO_START, a view at 300 px in a box
            // starting at 0 gives -300, and an offset of 50 makes it -250, so the view stops 50 px
            // past the start.
            override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
                super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference) + dy

            // Gives milliseconds per pixel: 25 ms per inch at 480 dpi is about 0.052, and a larger
            // millsPerInch scrolls more slowly.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics) = speed / displayMetrics.densityDpi
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
