/*
 * Shows a horizontal strip of feed filters with a close button and an empty area, and reports taps
 * through two callback properties. showPanel builds item models from a FeedFilter list with
 * FilterPanel.getItemData and scrolls to the chosen index, and select later moves the highlight to
 * another index. A tap on an item only passes its filterIndex to selectListener, so the highlight
 * changes only when select is called.
 */
package com.zenmerex.vchat.feed.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.android.mm.cement2.CementAdapter
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.replaceModels
import com.zenmerex.vchat.base.bean.FeedFilter
import com.zenmerex.vchat.base.util.doubleclick.OnSafeClickEventHook
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.LayoutFeedFilterPanelBinding

class FeedFilterPanel : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    val binding: LayoutFeedFilterPanelBinding
    private val adapter = CementAdapter()

    init {
        // Inflating with attachToParent true makes the layout this FrameLayout's child, and
        // binding has to be set before the listeners below use it.
        binding = LayoutFeedFilterPanelBinding.inflate(LayoutInflater.from(context), this, true)
        binding.filterRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        adapter.setHasStableIds(false)
        // The whole item view is the click target, and models of other types are ignored.
        adapter.addEventHook(object : OnSafeClickEventHook<CementViewHolder>(CementViewHolder::class.java) {
            override fun onBindMany(viewHolder: CementViewHolder): List<View> {
                return listOf(viewHolder.itemView)
            }

            override fun onClick(
                view: View,
                viewHolder: CementViewHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                if (rawModel is FeedFilterPanelItemModel) {
                    selectListener?.invoke(rawModel.filterIndex)
                }
            }
        })
        binding.filterRecyclerView.adapter = adapter
        // The close button and the space view both end in the same closeListener call.
        binding.feedFilterClose.setSafeOnClickListener {
            closeListener?.invoke()
        }
        binding.space.setSafeOnClickListener {
            closeListener?.invoke()
        }
    }

    var selectListener: ((Int) -> Unit)? = null

    var closeListener: (() -> Unit)? = null

    /**
     * Matching is by filterIndex, not adapter position, so every other model is cleared, and if no
     * model has that index, none stays selected. All items are rebound, then
     * FilterPanel.moveFilter scrolls toward the index.
     */
    fun select(selectIndex: Int) {
        for (i in adapter.models.withIndex()) {
            val model = i.value
            if (model is FeedFilterPanelItemModel) {
                model.isSelected = model.filterIndex == selectIndex
            }
        }
        adapter.notifyDataSetChanged()
        FilterPanel.moveFilter(binding.filterRecyclerView, adapter, selectIndex)
    }

    fun showPanel(list: List<FeedFilter>, selectIndex: Int) {
        val models = FilterPanel.getItemData(list, selectIndex)
        adapter.replaceModels(models)
        // Scrolling is posted to run later on the UI thread instead of right after replaceModels.
        binding.filterRecyclerView.post {
            FilterPanel.moveFilter(binding.filterRecyclerView, adapter, selectIndex)
        }
    }

}
