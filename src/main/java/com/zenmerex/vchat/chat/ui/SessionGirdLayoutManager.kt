/*
 * Behaves as a GridLayoutManager whose layout pass prints and swallows any exception instead of
 * letting it propagate.
 */
package com.zenmerex.vchat.chat.ui

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SessionGirdLayoutManager @JvmOverloads constructor(
    context: Context, spanCount: Int = GridLayoutManager.DEFAULT_SPAN_COUNT
) : GridLayoutManager(context, spanCount) {
    /**
     * When the layout pass throws, the exception's stack trace is printed and layout returns
     * normally.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
