/*
 * Shows a five-column grid of chat bubble styles and keeps their selection marks in step with
 * currentBubbleId or with a tap. The grid is built once in init from BubbleUtils.getBubbleList(),
 * keeping only entries whose isShow flag is set. A tap marks the tapped bubble through setSelect
 * and then passes its bean to callback. Assigning currentBubbleId marks items the same way but
 * does not call back. A tap does not change currentBubbleId. Each item model holds its own
 * selected flag, and every change redraws the whole list.
 */
package com.zenmerex.vchat.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.android.mm.cement2.CementAdapter
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.setModels
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.chat.ChatBubbleBean
import com.zenmerex.vchat.base.util.doubleclick.OnSafeClickEventHook
import com.zenmerex.vchat.chat.itemmodel.ChatBubbleItemModel
import com.zenmerex.vchat.utils.BubbleUtils
import momo.immomo.com.inputpanel.base.BaseChildPanel

class ChatBubblePanel : BaseChildPanel {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val adapter: CementAdapter = CementAdapter()

    /**
     * Setting this re-marks the items through setSelect before the value is stored, so the grid
     * reflects the id even if nothing else reads the property.
     */
    var currentBubbleId: String = ""
        set(value) {
            setSelect(value)
            field = value
        }

    var callback: IChatBubbleCallback? = null

    init {
        LinearLayout.inflate(context, R.layout.layout_panel_bubble, this)
        val recycler = findViewById<RecyclerView>(R.id.recycler_view)
        recycler.layoutManager = GridLayoutManager(context, 5)
        val models = BubbleUtils.getBubbleList()
        val list = mutableListOf<ChatBubbleItemModel>()
        // Grid order follows the iteration order of what getBubbleList returns; a hidden entry
        // leaves no gap.
        models.forEach {
            // only bubbles flagged for display get an item
            val item = if (it.value.isShow) {
                ChatBubbleItemModel(it.value)
            } else {
                null
            }
            item?.let { i ->
                list.add(i)
            }
        }

        adapter.addBinder(object : OnSafeClickEventHook<CementViewHolder>(CementViewHolder::class.java) {
            override fun onBindMany(viewHolder: CementViewHolder): List<View?> {
                return listOf(viewHolder.itemView)
            }

            override fun onClick(
                view: View,
                holder: CementViewHolder,
                position: Int,
                model: CementModel<*>
            ) {
                if (model is ChatBubbleItemModel) {
                    // Marking happens before the callback runs, so the host sees the grid already
                    // updated when onSelectBubble fires.
                    setSelect(model.bubbleBean.bubbleId)
                    callback?.onSelectBubble(model.bubbleBean)
                }
            }
        })
        recycler.adapter = adapter
        adapter.setModels(list)
    }


    /**
     * An empty id selects the first item, the server's default, and clears the rest. Any other id
     * selects every item with that id and clears the rest, so an unknown id leaves nothing
     * selected.
     */
    fun setSelect(id: String) {
        if (id.isEmpty()) {
            // With items A, B and C and an empty id, only A at index 0 ends up selected; the safe
            // cast skips non-bubble models but still counts their index.
            adapter.models.forEachIndexed { i, it -> (it as? ChatBubbleItemModel)?.selected = i == 0 }
        } else {
            adapter.models.forEach {
                it as ChatBubbleItemModel
                // Plain string equality, so two items sharing an id are both marked.
                val isSelect = it.bubbleBean.bubbleId == id
                it.selected = isSelect
            }
        }
        // A whole-list refresh, since any number of flags may have flipped.
        adapter.notifyDataSetChanged()
    }

    /**
     * Nothing is loaded lazily here because the grid is already filled in init.
     */
    override fun initLoad() {

    }


    interface IChatBubbleCallback {
        fun onSelectBubble(bubbleBean: ChatBubbleBean)
    }

}
