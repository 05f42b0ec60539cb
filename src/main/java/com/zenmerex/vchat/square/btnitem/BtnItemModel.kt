package com.zenmerex.vchat.square.btnitem

import android.graphics.Bitmap
import android.view.View
import com.bumptech.glide.c
import com.bumptech.glide.p.l.i_2
import com.bumptech.glide.p.m.b
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.SettingBean
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.databinding.LayoutItemSquareBtnBinding

class BtnItemModel(val data: SettingBean) : CementModel<BtnItemModel.ViewHolder>() {

    var loadComplete = false

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        // The flag is set as soon as binding starts, not only when the icon arrives.
        loadComplete = true
        c.B(holder.binding.squareBtnIcon)
            .asBitmap()
            .load_5(data.icon)
            .into(object : i_2<Bitmap>() {
                // The bitmap is fetched first only to size the view to its pixel width and height.
                // The icon is then loaded into that view.
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: b<in Bitmap>?
                ) {
                    holder.binding.squareBtnIcon.apply {
                        val params = layoutParams
                        params.width = resource.width
                        params.height = resource.height
                        // Assigning layoutParams again makes the view relayout at the new size.
                        layoutParams = params
                        load(data.icon)
                    }
                    loadComplete = true
                }
            })

    }


    override fun getLayoutRes() = R.layout.layout_item_square_btn

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }

        }
    }


    class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding = LayoutItemSquareBtnBinding.bind(itemView)

        init {
            // Marks every button item as clickable, whatever the layout declares.
            itemView.isClickable = true
        }
    }
}
