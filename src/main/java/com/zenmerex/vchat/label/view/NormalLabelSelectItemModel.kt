/*
 * Binds one selectable label cell on top of BaseSelectLabelItemModel, which it passes the bean to.
 * bindData shows or hides the border and check image from the isSelect flag. It then fills the
 * name, the icon and a progress line from the bean's status. The creator wraps each view in a
 * ViewHolder whose binding is made once.
 */
package com.zenmerex.vchat.label.view

import android.view.View
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.label.LabelDetailBean
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.databinding.ItemNormalLabelSelectBinding

class NormalLabelSelectItemModel(data: LabelDetailBean) : BaseSelectLabelItemModel<NormalLabelSelectItemModel.ViewHolder>(data) {
    override fun getLayoutRes(): Int {
        return R.layout.item_normal_label_select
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
        // Both selection views follow the same flag. GONE rather than INVISIBLE means they take no
        // layout space while the cell is unselected.
        holder.binding.itemNormalLabelSelectBorder.visibility = if(isSelect)View.VISIBLE else View.GONE
        holder.binding.itemNormalLabelSelectImage.visibility = if(isSelect)View.VISIBLE else View.GONE
        holder.binding.itemNormalLabelName.text = data.name
        holder.binding.itemNormalLabelImage.load(data.icon)
        // A FINISH bean with a nonzero lightenTime shows 已点亮, and one with a zero lightenTime
        // shows blank text. IN_PROGRESS shows passCount/targetCount, for example 3/10. Any other
        // status always shows 0/targetCount.
        when(data.status){
            "FINISH"->{
                if(data.lightenTime!=0L){
                    holder.binding.itemNormalLabelInfo.text= "已点亮"
                }else{
                    holder.binding.itemNormalLabelInfo.text= ""
                }
            }
            "IN_PROGRESS"->{
                holder.binding.itemNormalLabelInfo.text = "点亮进度 ${data.passCount}/${data.targetCount}"
            }
            else->{
                holder.binding.itemNormalLabelInfo.text = "点亮进度 0/${data.targetCount}"
            }
        }
    }

    class ViewHolder(itemView: View) : BaseSelectLabelItemModel.ViewHolder(itemView){
        /**
         * The holder extends the base model's ViewHolder and adds this layout's binding, built
         * once per item view.
         */
        val binding: ItemNormalLabelSelectBinding = ItemNormalLabelSelectBinding.bind(itemView)
    }
}
