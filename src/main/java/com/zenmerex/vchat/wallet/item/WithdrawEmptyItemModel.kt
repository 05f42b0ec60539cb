/*
 * A static row for the withdraw list with no per-item data. It only inflates
 * layout_item_withdraw_empty and binds it, so bindData adds nothing beyond the base behaviour.
 */
package com.zenmerex.vchat.wallet.item

import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.databinding.LayoutItemWithdrawEmptyBinding

class WithdrawEmptyItemModel: CementModel<WithdrawEmptyItemModel.ViewHolder>() {
    class ViewHolder(itemView: View) : CementViewHolder(itemView){
        val binding = LayoutItemWithdrawEmptyBinding.bind(itemView)
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return ViewHolderCreator { ViewHolder(it) }
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_withdraw_empty
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
    }
}
