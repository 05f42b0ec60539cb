package com.zenmerex.vchat.moment.itemmodel

import android.view.View
import com.talvetra.android.mm.cement2.d
import com.talvetra.android.mm.cement2.e_2
import com.talvetra.android.mm.cement2.h_2
import com.zenmerex.vchat.R

/**
 * Placeholder row with no data of its own; everything shown comes from the layout.
 */
class MomentDetailEmptyItemModel : d<MomentDetailEmptyItemModel.ItemHolder>() {
    override fun getViewHolderCreator(): h_2<ItemHolder> {
        return object : h_2<ItemHolder> {
            override fun create(view: View): ItemHolder {
                return ItemHolder(view)
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_moment_detail_empty
    }

    /**
     * Holds no view references because the empty layout has nothing to bind.
     */
    class ItemHolder(view: View) : e_2(view) {
    }
}
