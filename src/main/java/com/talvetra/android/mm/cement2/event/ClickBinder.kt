/*
 * Turns a click on a view inside a list item into an onClick call that carries the holder's
 * current adapter position and model, looked up when the click happens rather than when it was
 * bound.
 */
package com.talvetra.android.mm.cement2.event

import android.view.View
import com.talvetra.android.mm.cement2.CementAdapter
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder

abstract class ClickBinder<VH : CementViewHolder>(clazz: Class<VH>) : ItemBinder<VH>(clazz) {

    override fun onEvent(view: View, viewHolder: VH, adapter: CementAdapter) {
        view.setOnClickListener {
            val position = viewHolder.adapterPosition
            val model = adapter.getModel(position)
            // A position of -1 means the holder has no adapter position, so that click is dropped,
            // as is a click at a position with no model.
            if (position != -1 && model != null) {
                onClick(it, viewHolder, position, model)
            }
        }
    }

    abstract fun onClick(view: View, holder: VH, position: Int, model: CementModel<*>)
}
