package com.zenmerex.vchat.wallet.item

import android.view.View
import com.talvetra.android.mm.cement2.d
import com.talvetra.android.mm.cement2.e_2
import com.talvetra.android.mm.cement2.h_2
import com.zenmerex.vchat.R
import com.zenmerex.vchat.databinding.LayoutItemWithdrawEmptyBinding

/**
 * Placeholder row for the empty state; it has no data and binds nothing past the base call.
 */
class WithdrawEmptyItemModel: d<WithdrawEmptyItemModel.ViewHolder>() {
    class ViewHolder(itemView: View) : e_2(itemView){
        val binding = LayoutItemWithdrawEmptyBinding.bind(itemView)
    }

    override fun getViewHolderCreator(): h_2<ViewHolder> {
        return h_2 { ViewHolder(it) }
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_withdraw_empty
    }

    /**
     * The override only calls super; the layout is static, so a recycled holder needs no reset.
     */
    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
    }
}
