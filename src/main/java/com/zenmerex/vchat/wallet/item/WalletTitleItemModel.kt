/*
 * A wallet header row for the Cement adapter. It shows the unreceived, received and expired
 * amounts, the Alipay binding state and the rule text. It also hosts a nested two-column grid of
 * withdraw options built from data.withdrawBeanList. Each bindData rebuilds that grid with one
 * WalletWithdrawItemModel per bean. The holder's click hook turns a tap on a withdraw button into
 * a tracking event plus a call to block with the option's id.
 */
package com.zenmerex.vchat.wallet.item

import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.talvetra.android.mm.cement2.CementAdapter
import com.talvetra.android.mm.cement2.event.ClickBinder
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.wallet.WalletInfoBean
import com.zenmerex.vchat.base.bean.network.wallet.WithdrawBean
import com.zenmerex.vchat.base.util.json.GIOBuilder
import com.zenmerex.vchat.databinding.LayoutItemWalletTitleBinding
import com.zenmerex.vchat.utils.getDp
import com.zenmerex.vchat.wallet.WithdrawButtonView

class WalletTitleItemModel(
    var data: WalletInfoBean,
    val block: (String) -> Unit
) : CementModel<WalletTitleItemModel.ViewHolder>() {


    override fun getLayoutRes(): Int {
        return R.layout.layout_item_wallet_title
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return ViewHolderCreator {
            ViewHolder(it)
        }
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        holder.binding.itemUnreceivedAmount.text = data.unreceivedAmount
        // An empty alipayId shows a fixed label, underlined. Assigning flags replaces every paint
        // flag, which is why anti-aliasing is switched back on after it.
        if (data.alipayId.isEmpty()) {
            holder.binding.itemAlipayInfo.text = "未绑定"
            holder.binding.itemAlipayInfo.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            holder.binding.itemAlipayInfo.paint.isAntiAlias = true
        } else {
            holder.binding.itemAlipayInfo.text = data.alipayId
            // Holders are recycled, so this clears any underline left over from an earlier unbound
            // binding.
            holder.binding.itemAlipayInfo.paint.flags = 0
        }
        holder.binding.itemRuleTitle.text = data.ruleText
        holder.binding.itemRuleTitle.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        holder.binding.itemRuleTitle.paint.isAntiAlias = true
        // This is refreshed on every bind because a recycled holder may have served a model with a
        // different block.
        holder.withdrawBlock = block
        // The list is replaced wholesale on each bind. An empty withdrawBeanList leaves the grid
        // empty.
        holder.adapter.updateDataList(arrayListOf<CementModel<*>>().apply {
            data.withdrawBeanList.forEach {
                add(WalletWithdrawItemModel(it))
            }
        })
        holder.binding.itemReceiveAmount.text = "已领取：${data.receivedAmount}"
        holder.binding.itemTimeOutAmount.text = "已过期：${data.expiredAmount}"
    }

    class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding = LayoutItemWalletTitleBinding.bind(itemView)

        /**
         * Null until the first bindData. Until then a click does nothing.
         */
        var withdrawBlock: ((String) -> Unit)? = null

        val adapter = CementAdapter()

        init {
            val gridLayoutManager = GridLayoutManager(itemView.context, 2)
            binding.withdrawItemList.layoutManager = gridLayoutManager
            // Clearing the item animator avoids change animations when bindData swaps the whole
            // list.
            binding.withdrawItemList.itemAnimator = null
            // With an odd item count, the last item takes the full row
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // For example, with 5 models, positions 0–3 take one span each and position 4
                    // takes both. With 4 models, every item takes one span.
                    return if(position == adapter.getModels().size - 1 && adapter.getModels().size % 2 != 0) 2 else 1
                }
            }
            binding.withdrawItemList.adapter = adapter
            val decoration = SpaceItemDecoration(getDp(15))
            binding.withdrawItemList.addItemDecoration(decoration)
            // The hook attaches to each child holder's itemWithdraw view, so only taps on that
            // button reach onClick.
            adapter.addEventHook(object :
                ClickBinder<WalletWithdrawItemModel.ViewHolder>(WalletWithdrawItemModel.ViewHolder::class.java) {
                override fun onBind(viewHolder: WalletWithdrawItemModel.ViewHolder): View? {
                    return viewHolder.binding.itemWithdraw
                }

                override fun onClick(
                    view: View,
                    viewHolder: WalletWithdrawItemModel.ViewHolder,
                    position: Int,
                    rawModel: CementModel<*>
                ) {
                    if (view is WithdrawButtonView) {
                        // The id is read from the button view's own data, not from rawModel. If
                        // the data or its id is null, the tap is ignored. Otherwise the event is
                        // tracked before block is called.
                        view.data?.id?.let { id ->
                            GIOBuilder().track("withdraw_btn").withAttributeToString("source",id).build()
                            withdrawBlock?.invoke(id)
                        }
                    }
                }


            })
        }
    }
}
