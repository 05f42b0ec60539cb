/*
 * Base for binders that pick views from a view holder of type clazz and attach an event handler to
 * them through onEvent, with a helper that reads the model at the holder's current adapter
 * position.
 */
package com.talvetra.android.mm.cement2.event

import android.view.View
import com.talvetra.android.mm.cement2.CementAdapter
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder

abstract class ItemBinder<VH : CementViewHolder>(val clazz: Class<VH>) {

    protected fun getRawModel(viewHolder: VH, adapter: CementAdapter):CementModel<*>? {
        return adapter.getModel(viewHolder.adapterPosition)
    }

    /**
     * Returns null unless overridden; subclasses supply target views here or through onBindMany.
     */
    open fun onBind(viewHolder: VH): View? {
        return null
    }

    open fun onBindMany(viewHolder: VH): List<View?>? {
        return null
    }


    abstract fun onEvent(view: View, holder: VH, adapter: CementAdapter)
}
