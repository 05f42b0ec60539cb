/*
 * Displays an empty-state placeholder with a hint text and icon from an inflated layout, and gives
 * subclasses a CementAdapter to work with.
 */
package com.zenmerex.vchat.feed.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.R
import com.zenmerex.vchat.databinding.LayoutItemFeedEmptyNormalBinding

open class FeedEmptyView : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    protected var adapter = CementAdapter()
    val binding = LayoutItemFeedEmptyNormalBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * With an empty text nothing changes and the image argument is ignored too, so the layout's
     * own hint and icon remain.
     */
    fun initEmptyView(emptyText: String = "", emptyImage: Int = R.drawable.ic_square_empty) {
        if (emptyText.isNotEmpty()) {
            binding.tvHint.text = emptyText
            binding.ivIcon.setImageResource(emptyImage)
        }
    }
}
