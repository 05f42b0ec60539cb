/*
 * Shows the bubbles from BubbleUtils.getDynamicBubbleList() whose isShow is set in a two-column
 * grid and marks the tapped one as selected. Each of the three constructors inflates the same
 * layout and wires the RecyclerView, adapter and click hook the same way, so a change to one must
 * be copied to the others. A click on a DynamicChatBubbleItemModel first updates the selection
 * through setSelect and then hands the bean to callback; callers can also call setSelect directly
 * to preselect an id.
 */
package com.zenmerex.vchat.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.android.mm.cement2.CementAdapter
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.setModels
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.chat.ChatDynamicBubbleBean
import com.zenmerex.vchat.base.util.doubleclick.OnSafeClickEventHook
import com.zenmerex.vchat.chat.itemmodel.DynamicChatBubbleItemModel
import com.zenmerex.vchat.utils.BubbleUtils
import momo.immomo.com.inputpanel.base.BaseChildPanel

class DynamicChatBubblePanel : BaseChildPanel {
    /**
     * Gets the bean of each tapped bubble; while null, taps only change the selection.
     */
    var callback: IChatBubbleCallback? = null
    /**
     * Shared by all constructors; it is given only DynamicChatBubbleItemModel entries, which
     * setSelect relies on when it casts each model.
     */
    private val adapter = CementAdapter()
    constructor(context: Context):super(context) {
        inflate(getContext(), R.layout.layout_panel_bubble, this)
        val recycle: RecyclerView = findViewById(R.id.recycler_view)
        val manager = GridLayoutManager(getContext(), 2)
        recycle.layoutManager = manager
        val dynamicBubbleList = BubbleUtils.getDynamicBubbleList()
        // Hidden bubbles are dropped here, so they never reach the adapter and cannot be picked.
        val models =dynamicBubbleList.mapNotNull { if (it.isShow) DynamicChatBubbleItemModel(it) else null }
        adapter.addEventHook(object : OnSafeClickEventHook<CementViewHolder>(CementViewHolder::class.java){
            // Binds the click to the whole item view, so a tap anywhere on a cell counts.
            override fun onBindMany(viewHolder: CementViewHolder) = listOf(viewHolder.itemView)

            override fun onClick(view: View, viewHolder: CementViewHolder, position: Int, rawModel: CementModel<*>) {
                if(rawModel is DynamicChatBubbleItemModel) {
                    // The selection is updated before the callback, so the grid already shows the
                    // new choice when the listener runs.
                    setSelect(rawModel.bubbleBean.bubbleId)
                    callback?.onSelectBubble(rawModel.bubbleBean)
                }
            }
        })
        recycle.adapter = adapter
        adapter.setModels(models)
    }

    /**
     * Same setup as the one-argument constructor, for use when attributes are given.
     */
    constructor(context: Context, attrs: AttributeSet):super(context, attrs){
        inflate(getContext(), R.layout.layout_panel_bubble, this)
        val recycle: RecyclerView = findViewById(R.id.recycler_view)
        val manager = GridLayoutManager(getContext(), 2)
        recycle.layoutManager = manager
        val dynamicBubbleList = BubbleUtils.getDynamicBubbleList()
        val models =dynamicBubbleList.mapNotNull { if (it.isShow) DynamicChatBubbleItemModel(it) else null }
        adapter.addEventHook(object : OnSafeClickEventHook<CementViewHolder>(CementViewHolder::class.java){
            override fun onBindMany(viewHolder: CementViewHolder) = listOf(viewHolder.itemView)

            override fun onClick(view: View, viewHolder: CementViewHolder, position: Int, rawModel: CementModel<*>) {
                if(rawModel is DynamicChatBubbleItemModel) {
                    setSelect(rawModel.bubbleBean.bubbleId)
                    callback?.onSelectBubble(rawModel.bubbleBean)
                }
            }
        })
        recycle.adapter = adapter
        adapter.setModels(models)
    }


    /**
     * Same setup again, for use with a default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int):super(context, attrs, defStyleAttr){
        inflate(getContext(), R.layout.layout_panel_bubble, this)
        val recycle: RecyclerView = findViewById(R.id.recycler_view)
        val manager = GridLayoutManager(getContext(), 2)
        recycle.layoutManager = manager
        val dynamicBubbleList = BubbleUtils.getDynamicBubbleList()
        val models =dynamicBubbleList.mapNotNull { if (it.isShow) DynamicChatBubbleItemModel(it) else null }
        adapter.addEventHook(object : OnSafeClickEventHook<CementViewHolder>(CementViewHolder::class.java){
            override fun onBindMany(viewHolder: CementViewHolder) = listOf(viewHolder.itemView)

            override fun onClick(view: View, viewHolder: CementViewHolder, position: Int, rawModel: CementModel<*>) {
                if(rawModel is DynamicChatBubbleItemModel) {
                    setSelect(rawModel.bubbleBean.bubbleId)
                    callback?.onSelectBubble(rawModel.bubbleBean)
                }
            }
        })
        recycle.adapter = adapter
        adapter.setModels(models)
    }


    fun setSelect(id: String) {
        // Each model whose bubbleId equals id is selected and every other one cleared, so an id
        // that matches none leaves nothing selected and duplicate ids are all selected.
        adapter.models.forEach { (it as DynamicChatBubbleItemModel).selected = it.bubbleBean.bubbleId == id }
        // Rebinds every item, since any cell may have changed its selected state.
        adapter.notifyDataSetChanged()
    }

    interface IChatBubbleCallback{
        fun onSelectBubble(bubbleBean: ChatDynamicBubbleBean)
    }

    /**
     * Left empty: the list is built once in the constructor.
     */
    override fun initLoad() {
    }
}
