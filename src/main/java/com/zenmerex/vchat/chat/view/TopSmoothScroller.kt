/*
 * Smooth scroller that stops with the target item aligned to the start edge on both axes, such as
 * the top of a vertical list.
 */
package com.zenmerex.vchat.chat.view

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class TopSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getHorizontalSnapPreference(): Int {
        return SNAP_TO_START
    }

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }

}
