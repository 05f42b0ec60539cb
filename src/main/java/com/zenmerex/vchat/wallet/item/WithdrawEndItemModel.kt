/*
 * A recycler row model for a fixed layout that takes no item data. The creator wraps each inflated
 * view in a ViewHolder, which binds the layout once per holder. bindData adds nothing to the base
 * call, so every instance looks the same.
 */
package com.zenmerex.vchat.wallet.item

import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.databinding.LayoutItemWithdrawEndBinding

class WithdrawEndItemModel : CementModel<WithdrawEndItemModel.ViewHolder>() {

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder>
        = object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }

    override fun getLayoutRes(): Int = R.layout.layout_item_withdraw_end
    /**
     * The body stays empty because the row has no fields to fill.
     */
    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)

    }

    class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding  = LayoutItemWithdrawEndBinding.bind(itemView)
    }
}
