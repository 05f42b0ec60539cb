/*
 * A recycler row model that shows one FundBean as a withdrawal entry. The adapter inflates
 * layout_item_withdraw, and the creator wraps it in a ViewHolder that binds the view once.
 * bindData then fills title, amount and formatted time, and shows the remark line only when the
 * remark is not empty, rendered as rich text.
 */
package com.zenmerex.vchat.wallet.item

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.wallet.FundBean
import com.zenmerex.vchat.base.im.CustomMsgUtil
import com.zenmerex.vchat.base.util.DateUtil
import com.zenmerex.vchat.databinding.LayoutItemWithdrawBinding
import java.util.Date

class WithdrawItemModel(var data: FundBean) : CementModel<WithdrawItemModel.ViewHolder>() {

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder>
        = object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }

    override fun getLayoutRes(): Int = R.layout.layout_item_withdraw
    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        holder.binding.itemWithdrawTitle.setText(data.title)
        holder.binding.itemWithdrawAmount.setText(data.amount)
        // time is multiplied by 1000 because Date expects milliseconds, so time must be in
        // seconds; for example 90 becomes 90000 ms.
        holder.binding.itemWithdrawTime.setText(DateUtil.formatDateyyyyMMddHHmm(Date(data.time * 1000)))
        holder.binding.itemWithdrawInfo.visibility = if (data.remarkText.isNotEmpty()) View.VISIBLE else View.GONE
        if (data.remarkText.isEmpty()){
            holder.binding.itemWithdrawInfo.visibility=View.GONE
        }else{
            // Without LinkMovementMethod, clickable spans in the parsed remark would not respond
            // to taps.
            holder.binding.itemWithdrawInfo.movementMethod=LinkMovementMethod.getInstance()
            holder.binding.itemWithdrawInfo.visibility=View.VISIBLE
            // The remark is parsed into styled text, with opaque white passed as the color
            // argument.
            val spanned = CustomMsgUtil.parseRichText(data.remarkText, Color.parseColor("#ffffff"))
            holder.binding.itemWithdrawInfo.text=spanned
        }

    }


    class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding  = LayoutItemWithdrawBinding.bind(itemView)
    }

}
