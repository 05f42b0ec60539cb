/*
 * Shows a general empty-state row with an optional hint, an optional icon and an icon background
 * colour. Each optional input has a "keep the layout default" value: an empty string for the text
 * and 0 for the icon. The colour is always applied, because it has a non-empty default.
 */
package com.zenmerex.vchat.feed.itemmodel

import android.graphics.Color
import android.view.View
import androidx.annotation.DrawableRes
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.databinding.LayoutItemEmptyNormalBinding
import com.zenmerex.vchat.utils.dp

class EmptyNormalItemModel(var emptyText: String="", @DrawableRes var iconId: Int=0, var colorString:String="#8ff4f6f9"): CementModel<EmptyNormalItemModel.ViewHolder>() {

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {


            override fun create(itemView: View): ViewHolder {
                return ViewHolder(itemView)
            }
        }
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        // The default empty emptyText leaves the layout's hint in place.
        if (emptyText.isNotEmpty()){
            holder.binding.apply {
                tvHint.text = emptyText
            }
        }

        // 0 is never a valid Android resource id, so it serves as "keep the layout's icon".
        if (iconId!=0){
            holder.binding.ivIcon.setImageResource(iconId)
        }

        // Color.parseColor accepts forms such as #RRGGBB or the 9-character #AARRGGBB of the
        // default. A malformed string throws IllegalArgumentException, which is logged here; the
        // background is then left unchanged and binding goes on.
        try {
            holder.binding.ivIcon.setBackgroundColor(Color.parseColor(colorString))
        }catch (e:Exception){
            WowoLog.e(e)
        }


    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_empty_normal
    }

    class ViewHolder(itemView: View):CementViewHolder(itemView) {

        val binding: LayoutItemEmptyNormalBinding = LayoutItemEmptyNormalBinding.bind(itemView)

        /**
         * The holder is set up once at creation, so every bind shares the same 60dp rounded icon.
         */
        init {
            itemView.isClickable = true
            binding.apply {
                ivIcon.setRadius(60.dp)
            }
        }
    }

}
