package com.zenmerex.vchat.profile.itemmodel

import android.view.View

import com.zenmerex.vchat.R
import com.zenmerex.vchat.databinding.ItemListCommonDivideBinding

import h.m.b.a.a.d
import h.m.b.a.a.e_2
import h.m.b.a.a.h_2

/**
 * List row with no bound data; its layout is fixed and the holder only binds the views.
 */
class CommonFriendDivideItemModel : d<CommonFriendDivideItemModel.ItemHolder>() {
    override val layoutRes: Int
        get() = R.layout.item_list_common_divide
    override val viewHolderCreator: h_2<ItemHolder>
        get() = object : h_2<ItemHolder> {
            override fun create(view: View): ItemHolder {
                return ItemHolder(view)
            }

        }

    class ItemHolder(view: View) : e_2(view) {
        /**
         * Binding is made once per holder, so each recycled row reuses the same view lookups.
         */
        val binding = ItemListCommonDivideBinding.bind(view)
    }
}
