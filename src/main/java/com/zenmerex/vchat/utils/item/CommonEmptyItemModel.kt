/*
 * Binds an empty-state row for a Cement list: the given text goes into the content view and the
 * type picks the icon. Each holder wraps layout_common_empty through its generated view binding,
 * created once per view by the creator.
 */
package com.zenmerex.vchat.utils.item

import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.databinding.LayoutCommonEmptyBinding

/**
 * type defaults to USER; a value matching neither MESSAGE nor USER leaves the icon view untouched.
 */
class CommonEmptyItemModel(val text: String, val type: Int = 2) :
    CementModel<CommonEmptyItemModel.ItemHolder>() {
    override fun getViewHolderCreator(): ViewHolderCreator<ItemHolder> {
        return object : ViewHolderCreator<ItemHolder> {
            override fun create(itemView: View): ItemHolder {
                return ItemHolder(itemView)
            }

        }
    }

    override fun bindData(holder: ItemHolder) {
        super.bindData(holder)
        val viewBinding = holder.binding
        viewBinding.content.text = text
        when (type) {
            MESSAGE -> viewBinding.loadingMoreIcon.setImageResource(R.drawable.bg_empty_message)
            USER -> viewBinding.loadingMoreIcon.setImageResource(R.mipmap.ic_contacts_permission)
        }

    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_common_empty
    }


    class ItemHolder(itemView: View) : CementViewHolder(itemView) {
        val binding: LayoutCommonEmptyBinding = LayoutCommonEmptyBinding.bind(itemView)
    }

    /**
     * Any two CommonEmptyItemModel instances count as the same item, whatever their text or type;
     * other model kinds fall back to the base comparison.
     */
    override fun isItemTheSame(itemModel: CementModel<*>): Boolean {
        return if (itemModel is CommonEmptyItemModel) {
            true
        } else {
            super.isItemTheSame(itemModel)
        }

    }

    /**
     * Content also always matches between two empty models, so a new text or type is not reported
     * as a content change.
     */
    override fun isContentTheSame(itemModel: CementModel<*>): Boolean {
        return if (itemModel is CommonEmptyItemModel) {
            true
        } else {
            super.isContentTheSame(itemModel)
        }
    }

    companion object {
        const val MESSAGE = 0x01
        const val USER = 0x02
    }
}
