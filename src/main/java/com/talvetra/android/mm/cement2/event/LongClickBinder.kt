/*
 * Works like ClickBinder but for long presses: onLongClick runs only when the holder has an
 * adapter position and a model exists there, and its Boolean becomes the listener's result.
 */
package com.talvetra.android.mm.cement2.event

import android.view.View
import com.talvetra.android.mm.cement2.CementAdapter
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder

abstract class LongClickBinder<VH : CementViewHolder>(clazz: Class<VH>) : ItemBinder<VH>(clazz) {

    override fun onEvent(view: View, viewHolder: VH, adapter: CementAdapter) {
        view.setOnLongClickListener{
            val position = viewHolder.adapterPosition
            val model = adapter.getModel(position)
            if (position != -1 && model != null) {
                onLongClick(it, viewHolder, position, model)
            } else {
                // Returning false leaves the long press unconsumed, so the view handles it as it
                // otherwise would.
                false
            }
        }
    }


    abstract fun onLongClick(view: View, holder: VH, position:Int, model: CementModel<*>): Boolean
}
