/*
 * Shows a horizontal, closable strip of feed filters and reports which filter the user taps.
 * showPanel builds item models from a FeedFilter list and loads them into the adapter. select
 * changes which item is marked selected. Both then scroll the strip toward the selected item
 * through moveFilter. Items are matched by filterIndex, the filter's position in the list given to
 * showPanel, rather than by adapter position, because getItemData may reorder them.
 */
package com.zenmerex.vchat.feed.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.base.bean.FeedFilter
import com.zenmerex.vchat.base.util.doubleclick.OnSafeClickEventHook
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.LayoutFilterPanelBinding

class FilterPanel : FrameLayout {

    val binding: LayoutFilterPanelBinding
    private val adapter = CementAdapter()

    /**
     * Receives the filterIndex of a tapped item, which is its index in the original FeedFilter
     * list and not its adapter position. Taps before this is set do nothing.
     */
    var selectListener: ((Int) -> Unit)? = null
    var closeListener: (() -> Unit)? = null

    /**
     * All three constructors do the same setup: inflate the layout, set a horizontal layout
     * manager, add the click hook, attach the adapter and wire the close button.
     */
    constructor(context: Context) : super(context) {
        binding = LayoutFilterPanelBinding.inflate(LayoutInflater.from(context), this, true)
        binding.filterRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter.setHasStableIds(false)
        adapter.addEventHook(object : OnSafeClickEventHook<CementViewHolder>(CementViewHolder::class.java) {
            // Clicks on models that are not a FeedFilterPanelItemModel are ignored.
            override fun onClick(view: View, viewHolder: CementViewHolder, position: Int, item: CementModel<*>) {
                (item as? FeedFilterPanelItemModel)?.let {
                    selectListener?.invoke(it.filterIndex)
                }
            }

            // The hook listens on the whole item view, so a tap anywhere on an item counts.
            override fun onBindMany(viewHolder: CementViewHolder): List<View> {
                return listOf(viewHolder.itemView)
            }
        })

        binding.filterRecyclerView.adapter = adapter
        binding.closeView.setSafeOnClickListener { closeListener?.invoke() }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = LayoutFilterPanelBinding.inflate(LayoutInflater.from(context), this, true)
        binding.filterRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter.setHasStableIds(false)
        adapter.addEventHook(object : OnSafeClickEventHook<CementViewHolder>(CementViewHolder::class.java) {
            override fun onClick(view: View, viewHolder: CementViewHolder, position: Int, item: CementModel<*>) {
                (item as? FeedFilterPanelItemModel)?.let {
                    selectListener?.invoke(it.filterIndex)
                }
            }

            override fun onBindMany(viewHolder: CementViewHolder): List<View> {
                return listOf(viewHolder.itemView)
            }
        })

        binding.filterRecyclerView.adapter = adapter
        binding.closeView.setSafeOnClickListener { closeListener?.invoke() }
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = LayoutFilterPanelBinding.inflate(LayoutInflater.from(context), this, true)
        binding.filterRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter.setHasStableIds(false)
        adapter.addEventHook(object : OnSafeClickEventHook<CementViewHolder>(CementViewHolder::class.java) {
            override fun onClick(view: View, viewHolder: CementViewHolder, position: Int, item: CementModel<*>) {
                (item as? FeedFilterPanelItemModel)?.let {
                    selectListener?.invoke(it.filterIndex)
                }
            }

            override fun onBindMany(viewHolder: CementViewHolder): List<View> {
                return listOf(viewHolder.itemView)
            }
        })

        binding.filterRecyclerView.adapter = adapter
        binding.closeView.setSafeOnClickListener { closeListener?.invoke() }
    }

    /**
     * Every item's selected flag is recomputed, so only the item whose filterIndex equals
     * selectIndex stays selected. A selectIndex with no match clears them all. The whole list is
     * then rebound before scrolling.
     */
    fun select(selectIndex: Int) {
        adapter.getModels().forEachIndexed { index, d ->
            (d as? FeedFilterPanelItemModel)?.let {
                it.isSelected = it.filterIndex == selectIndex
            }
        }
        adapter.notifyDataSetChanged()
        moveFilter(binding.filterRecyclerView, adapter, selectIndex)
    }

    fun showPanel(list: List<FeedFilter>, selectIndex: Int) {
        val itemData = getItemData(list, selectIndex)
        adapter.updateDataList(itemData)
        // Scrolling is posted so it runs after the RecyclerView has laid out the new items. Until
        // then, the visible-position lookups in moveFilter may not reflect the new data.
        binding.filterRecyclerView.post {
            moveFilter(binding.filterRecyclerView, adapter, selectIndex)
        }
    }

    companion object {

        /**
         * Each model keeps its list index as filterIndex and is selected when that index equals
         * selectIndex. For filters A, B, 原图 with selectIndex 2, the result is 原图(2, selected),
         * A(0), B(1), with isFirst set on 原图 and isLast set on B.
         */
        fun getItemData(list: List<FeedFilter>, selectIndex: Int): List<FeedFilterPanelItemModel> {
            val list1 = mutableListOf<FeedFilterPanelItemModel>()
            list.forEachIndexed { index, filter ->
                list1.add(FeedFilterPanelItemModel(filter, index, index == selectIndex))
            }
            // The original-image filter is moved from the end to the front
            if (list1.isNotEmpty() && list1.last().filter.name == "原图") {
                list1.add(0, list1.removeLast())
                // isFirst and isLast are assigned only when this reorder happens. Otherwise they
                // keep whatever default FeedFilterPanelItemModel gives them.
                list1.forEachIndexed { index, model ->
                    model.isFirst = index == 0
                    model.isLast = index == list1.size - 1
                }
            }
            return list1
        }

        /**
         * Finds the adapter position pos of the model whose filterIndex is selectIndex, with the
         * last match winning. It returns without scrolling if there is no match or the layout
         * manager is not a LinearLayoutManager.
         */
        fun moveFilter(recyclerView: RecyclerView, adapter: CementAdapter, selectIndex: Int) {
            var pos = -1
            adapter.getModels().forEachIndexed { index, d ->
                (d as? FeedFilterPanelItemModel)?.let {
                    if (it.filterIndex == selectIndex) {
                        pos = index
                    }
                }
            }
            if (pos == -1) {
                return
            }
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return

            // Both lookups return -1 when no item is fully visible, and then no scroll happens.
            // Otherwise it scrolls when selectIndex lies at or past either edge of the fully
            // visible range. With start 1 and end 4, a selectIndex of 2 or 3 stays put, while 1 or
            // 4 scrolls to pos.
            val start = layoutManager.findFirstCompletelyVisibleItemPosition()
            val end = layoutManager.findLastCompletelyVisibleItemPosition()
            if (start >= 0 && end >= 0) {
                if (selectIndex <= start || selectIndex >= end) {
                    recyclerView.smoothScrollToPosition(pos)
                }
            }
        }
    }
}
