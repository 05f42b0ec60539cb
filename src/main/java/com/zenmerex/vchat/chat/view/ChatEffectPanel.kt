/*
 * A RecyclerView that shows effects in a four-column grid with at most one highlighted position.
 * showEffectPanel(list) stores the effects and rebuilds item models, keeping the last selected
 * index. A tap, or showEffectPanel(position), rebuilds the models from that stored list with the
 * new index highlighted, and a tap also reports the position to selectListener. updateEffectPanel
 * redraws the cells whose effect id matches without rebuilding models.
 */
package com.zenmerex.vchat.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.android.mm.cement2.CementAdapter
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.updateModels
import com.zenmerex.vchat.base.recoder.WEffectV2
import com.zenmerex.vchat.base.util.doubleclick.OnSafeClickEventHook
import com.zenmerex.vchat.chat.itemmodel.ChatPanelEffectItemModel

class ChatEffectPanel : RecyclerView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private val adapter: CementAdapter = CementAdapter()

    init {

        layoutManager = GridLayoutManager(getContext(), 4)
        adapter.setHasStableIds(false)

        adapter.addBinder(object :
            OnSafeClickEventHook<CementViewHolder>(CementViewHolder::class.java) {
            override fun onBindMany(viewHolder: CementViewHolder): List<View?> {
                return listOf(viewHolder.itemView)
            }

            override fun onClick(
                view: View,
                holder: CementViewHolder,
                position: Int,
                model: CementModel<*>
            ) {
                if (model is ChatPanelEffectItemModel) {
                    // The highlight moves before selectListener runs, so the listener sees the new
                    // selection in place.
                    showEffectPanel(position)
                    selectListener?.invoke(position)
                }
            }
        })
        setAdapter(adapter)
    }

    /**
     * Copy of the last list passed in, so a selection change can rebuild models without the caller
     * supplying the list again.
     */
    private val mEffectList = mutableListOf<WEffectV2>()

    fun showEffectPanel(list: List<WEffectV2>) {
        mEffectList.clear()
        mEffectList.addAll(list)
        // The index carries over between lists: starting at -1 nothing is highlighted, and if
        // index 2 was chosen, index 2 stays highlighted even when a different effect now sits
        // there.
        adapter.updateModels(list.mapIndexed { index, wEffectV2 ->
            ChatPanelEffectItemModel(wEffectV2, index == selectPosition)
        })
    }

    fun updateEffectPanel(effect: WEffectV2) {
        // Matching is by id, and every match is notified; the models are not rebuilt, so a cell
        // redraws from its existing model.
        mEffectList.forEachIndexed { index, effectV2 ->
            if (effectV2.id == effect.id) {
                adapter.notifyItemChanged(index)
            }
        }
    }

    var selectListener: ((position: Int) -> Unit)? = null
    /**
     * -1 means no selection, since no index equals it.
     */
    private var selectPosition = -1

    fun showEffectPanel(position: Int) {
        selectPosition = position
        // Rebuilding every model lets updateModels move the highlight from the old cell to the new
        // one; an index past the end leaves nothing highlighted.
        adapter.updateModels(mEffectList.mapIndexed { index, wEffectV2 ->
            ChatPanelEffectItemModel(wEffectV2, index == position)
        })
    }

}
