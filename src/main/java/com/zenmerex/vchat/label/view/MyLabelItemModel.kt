/*
 * Shows one label as a grid cell in a cement-adapter list. The model holds a LabelDetailBean. Its
 * view holder creator wraps each inflated item view in a ViewHolder. On each bind, bindData fills
 * the icon, the name and an info line chosen by the bean's status.
 */
package com.zenmerex.vchat.label.view

import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.label.LabelDetailBean
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.databinding.ItemMyLabelBinding
import com.zenmerex.vchat.label.getLabelTime
import com.zenmerex.vchat.utils.dp

class MyLabelItemModel(var data: LabelDetailBean) : CementModel<MyLabelItemModel.ViewHolder>() {
    override fun getLayoutRes(): Int {
        return R.layout.item_my_label
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder>{
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }

        }
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        holder.binding.itemMyLabelIcon.load(data.icon)
        holder.binding.itemMyLabelName.text = data.name
        // The icon background's corner radius is set on every bind, not once in the layout, so a
        // reused holder always gets 25dp.
        holder.binding.itemMyLabelIconBackground.setRadius(25.dp)
        // "FINISH" shows the formatted light time plus the 点亮 suffix, or nothing when lightenTime
        // is 0. "IN_PROGRESS" shows the condition title above passCount/targetCount, for example
        // 2/5. Any other status shows 0/targetCount whatever passCount holds.
        when(data.status){
            "FINISH"->{
                if(data.lightenTime!=0L){
                    holder.binding.itemRecentLabelInfo.text= getLabelTime(data.lightenTime)+" \u00b7 点亮"
                }else{
                    // The text is cleared explicitly so a recycled holder does not keep the info
                    // line of a bean bound to it earlier.
                    holder.binding.itemRecentLabelInfo.text= ""
                }
            }
            "IN_PROGRESS"->{
                holder.binding.itemRecentLabelInfo.text = "${data.conditionTitle}\n${data.passCount}/${data.targetCount}"
            }
            else->{
                holder.binding.itemRecentLabelInfo.text = "${data.conditionTitle}\n0/${data.targetCount}"
            }
        }
    }

    class ViewHolder(itemView: View) : CementViewHolder(itemView){
        /**
         * The binding is built once per holder from its item view, so each bind only updates
         * existing views.
         */
        val binding: ItemMyLabelBinding = ItemMyLabelBinding.bind(itemView)
    }
}
