package com.zenmerex.vchat.square.item

import android.view.View
import com.talvetra.android.mm.cement2.d
import com.talvetra.android.mm.cement2.e_2

/**
 * Root of every square cell: theme tells feed from ad, style names the cell size.
 */
abstract class BaseSquareItemModel<VH : BaseSquareItemModel.ViewHolder>(val theme : String,
                                                                        val style: String
) : d<VH>() {
    /**
     * Set from outside before binding; ad cells read them to round their top corners.
     */
    var topLeftRadius = false
    var topRightRadius = false

    abstract fun getContentId() : String

    abstract class ViewHolder(itemView : View) : e_2(itemView)
}
