/*
 * One cell of the withdraw grid inside WalletTitleItemModel, wrapping a single WithdrawBean.
 * bindData hands the bean to the itemWithdraw button view through refresh. The parent's click hook
 * later reads the option id from that button's data, not from this model.
 */
package com.zenmerex.vchat.wallet.item

import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.wallet.WithdrawBean
import com.zenmerex.vchat.databinding.LayoutItemWalletWithdrawBinding

class WalletWithdrawItemModel(var data: WithdrawBean) : CementModel<WalletWithdrawItemModel.ViewHolder>(){
    class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding = LayoutItemWalletWithdrawBinding.bind(itemView)
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_wallet_withdraw
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return ViewHolderCreator {
            ViewHolder(it)
        }
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        holder.binding.itemWithdraw.refresh(data)
    }
}
