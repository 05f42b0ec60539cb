/*
 * Forwards taps on effect rows to the panel that owns them.
 */
package com.zenmerex.vchat.moment.widget

import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.zenmerex.vchat.base.util.doubleclick.OnSafeClickEventHook
import com.zenmerex.vchat.moment.itemmodel.MomentPanelEffectItemModel

class EffectItemClickHook(val panel: MomentEffectPanel, c: Class<CementViewHolder>) :
    OnSafeClickEventHook<CementViewHolder>(c) {
    /**
     * Acts only on MomentPanelEffectItemModel rows: it first redraws the panel with the tapped
     * position highlighted, then passes that position to selectListener.
     */
    override fun onClick(
        view: View,
        viewHolder: CementViewHolder,
        position: Int,
        rawModel: CementModel<*>
    ) {
        if (rawModel is MomentPanelEffectItemModel) {
            panel.showEffectPanel(position)
            panel.selectListener?.invoke(position)
        }
    }

    /**
     * Binds the click to the whole row view, not to a child inside it.
     */
    override fun onBindMany(viewHolder: CementViewHolder): List<View> {
        return listOf(viewHolder.itemView)
    }

}
