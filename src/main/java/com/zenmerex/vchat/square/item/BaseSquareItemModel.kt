/*
 * Root of every square cell. Theme and style are fixed at construction, and each subclass must
 * supply a content id. It also carries the two top-corner flags that BaseSquareAdItemModel turns
 * into radii.
 */
package com.zenmerex.vchat.square.item

import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder

abstract class BaseSquareItemModel<VH : BaseSquareItemModel.ViewHolder>(val theme : String,
                                                                        val style: String
) : CementModel<VH>() {
    var topLeftRadius = false
    var topRightRadius = false

    abstract fun getContentId() : String

    abstract class ViewHolder(itemView : View) : CementViewHolder(itemView)
}
