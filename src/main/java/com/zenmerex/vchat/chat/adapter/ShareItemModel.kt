/*
 * Shows one share platform as an icon and a name in the share dialog list. bindData loads
 * item.icon, using a placeholder until it arrives, and sets the name text. For list diffing, two
 * ShareItemModels count as the same entry when their item ids match, and their contents are always
 * reported as unchanged.
 */
package com.zenmerex.vchat.chat.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.share.PlatformsItem
import com.zenmerex.vchat.base.image.ImageLoadUtils

class ShareItemModel(var item:PlatformsItem):CementModel<ShareItemModel.ItemHolder>() {
    override fun getViewHolderCreator(): ViewHolderCreator<ItemHolder> {
        return object :ViewHolderCreator<ItemHolder>{
            override fun create(view: View): ItemHolder {
                return ItemHolder(view)
            }

        }
    }

    override fun bindData(holder: ItemHolder) {
        super.bindData(holder)
        ImageLoadUtils.loadImage(holder.ivIcon,item.icon,R.drawable.ic_placeholder)
        holder.tvName.text = item.name
    }

    override fun isItemTheSame(itemModel: CementModel<*>): Boolean {
        if (itemModel is ShareItemModel){
            return item.id == itemModel.item.id
        }
        // A model of any other type falls back to the base class comparison.
        return super.isItemTheSame(itemModel)
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_dialog_share
    }

    override fun isContentTheSame(item: CementModel<*>): Boolean {
        return true
    }

    class ItemHolder(itemView: View):CementViewHolder(itemView) {
        var itemView = itemView
        /**
         * Each view is looked up once, when the holder is created, using the icon and text ids
         * from layout_item_dialog_share.
         */
        var ivIcon = itemView.findViewById<ImageView>(R.id.icon)
        var tvName = this.itemView.findViewById<TextView>(R.id.text)
    }
}
