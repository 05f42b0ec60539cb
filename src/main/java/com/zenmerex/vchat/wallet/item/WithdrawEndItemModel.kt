package com.zenmerex.vchat.wallet.item

import android.view.View
import com.talvetra.android.mm.cement2.d
import com.talvetra.android.mm.cement2.e_2
import com.talvetra.android.mm.cement2.h_2
import com.zenmerex.vchat.R
import com.zenmerex.vchat.databinding.LayoutItemWithdrawEndBinding

/**
 * Row model with no fields of its own; it only inflates the withdraw end layout and binds nothing,
 * so every instance renders the same.
 */
class WithdrawEndItemModel : d<WithdrawEndItemModel.ViewHolder>() {

    override val viewHolderCreator: h_2<ViewHolder>
        get() = object : h_2<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }

    override fun getLayoutRes(): Int = R.layout.layout_item_withdraw_end
    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)

    }

    class ViewHolder(itemView: View) : e_2(itemView) {
        /**
         * The binding is created once per holder, so rebinds reuse the same view references.
         */
        val binding  = LayoutItemWithdrawEndBinding.bind(itemView)
    }
}
