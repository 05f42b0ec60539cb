/*
 * Shows a closable four-column grid of effects and tracks which one is highlighted by rebuilding
 * the whole item list. showEffectPanel(list) copies its list into mEffectList, which the later
 * calls read. EffectItemClickHook calls showEffectPanel(position) to redraw with one item
 * highlighted and then fires selectListener. updateEffectPanel redraws single rows by id. The
 * close icon and the space view both fire closeListener.
 */
package com.zenmerex.vchat.moment.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.recoder.WEffectV2
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.moment.itemmodel.MomentPanelEffectItemModel

class MomentEffectPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val recycleView: RecyclerView
    private val adapter = CementAdapter()
    /**
     * Indices match adapter positions because both rebuilds map this list in order.
     */
    private val mEffectList = mutableListOf<WEffectV2>()
    var selectListener: ((Int) -> Unit)? = null
    private var selectPosition = -1
    var closeListener: (() -> Unit)? = null

    init {
        inflate(context, R.layout.layout_moment_reply_effect_panel, this)
        recycleView = findViewById(R.id.recycler_view)
        recycleView.layoutManager = GridLayoutManager(context, 4)
        adapter.setHasStableIds(false)
        adapter.addEventHook(EffectItemClickHook(this, CementViewHolder::class.java))
        recycleView.adapter = adapter
        val closeView = findViewById<View>(R.id.iv_close)
        closeView.setSafeOnClickListener {
            closeListener?.invoke()
        }
        // A tap on the space view closes the panel just as the close icon does.
        findViewById<View>(R.id.space).setOnClickListener {
            closeListener?.invoke()
        }
    }

    /**
     * Builds MomentPanelEffectItemModel items, which the click hook handles. selectPosition stays
     * -1 here, so no item starts selected.
     */
    fun showEffectPanel(list: List<WEffectV2>) {
        mEffectList.clear()
        mEffectList.addAll(list)
        adapter.updateDataList(list.mapIndexed { index, effect ->
            MomentPanelEffectItemModel(
                effect,
                index == selectPosition
            )
        })

    }

    /**
     * Redraws, in place, every row whose id equals the given effect's id, so duplicate ids are
     * each refreshed; an unknown id does nothing.
     */
    fun updateEffectPanel(effect: WEffectV2) {
        mEffectList.forEachIndexed { index, item ->
            if (item.id == effect.id) {
                adapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * Only the item at position is marked; an out-of-range value such as -1 leaves none marked.
     */
    fun showEffectPanel(position: Int) {
        adapter.updateDataList(mEffectList.mapIndexed { index, effect ->
            MomentPanelEffectItemModel(
                effect,
                index == position
            )
        })

    }
}
