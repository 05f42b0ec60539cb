/*
 * Provides a list row with no model data: getLayoutRes names the common-divide layout, and the
 * creator wraps each view it receives in an ItemHolder that binds the generated view binding once.
 */
package com.zenmerex.vchat.profile.itemmodel

import android.view.View

import com.zenmerex.vchat.R
import com.zenmerex.vchat.databinding.ItemListCommonDivideBinding

import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator

class CommonFriendDivideItemModel : CementModel<CommonFriendDivideItemModel.ItemHolder>() {
    override fun getLayoutRes(): Int
        = R.layout.item_list_common_divide
    override fun getViewHolderCreator(): ViewHolderCreator<ItemHolder>
        = object : ViewHolderCreator<ItemHolder> {
            override fun create(view: View): ItemHolder {
                return ItemHolder(view)
            }

        }

    /**
     * With no bindData override, the holder's views keep whatever the layout defines on every
     * bind.
     */
    class ItemHolder(view: View) : CementViewHolder(view) {
        val binding = ItemListCommonDivideBinding.bind(view)
    }
}
