/*
 * Installs a debounced click listener on a view of a Cement list item. Each accepted click is
 * forwarded to onClick with the holder, its adapter position at click time and the model at that
 * position.
 */
package com.zenmerex.vchat.base.util.doubleclick

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.android.mm.cement2.CementAdapter
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.event.ClickBinder
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener

abstract class OnSafeClickEventHook<VH : CementViewHolder>(clazz: Class<VH>) : ClickBinder<VH>(clazz) {

    override fun onEvent(view: View, viewHolder: VH, adapter: CementAdapter) {
        view.setSafeOnClickListener {
            // The position is read when the click happens, not when the listener is bound, so rows
            // that have moved report their current index.
            val position = viewHolder.adapterPosition
            val item = adapter.getModel(position)
            // NO_POSITION appears while the holder is being removed or a layout is pending; those
            // clicks are dropped.
            if (position != RecyclerView.NO_POSITION && item != null) {
                onClick(it, viewHolder, position, item)
            }
        }
    }
}
