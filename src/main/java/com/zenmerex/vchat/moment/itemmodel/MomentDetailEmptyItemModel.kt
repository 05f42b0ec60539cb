/*
 * Supplies a list item that only shows the moment-detail empty-state layout; the creator wraps the
 * inflated view in ItemHolder, which binds no data.
 */
package com.zenmerex.vchat.moment.itemmodel

import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R

class MomentDetailEmptyItemModel : CementModel<MomentDetailEmptyItemModel.ItemHolder>() {
    override fun getViewHolderCreator(): ViewHolderCreator<ItemHolder> {
        return object : ViewHolderCreator<ItemHolder> {
            override fun create(view: View): ItemHolder {
                return ItemHolder(view)
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_moment_detail_empty
    }

    /**
     * Holds no view references, because nothing in this layout is filled per item.
     */
    class ItemHolder(view: View) : CementViewHolder(view) {
    }
}
