/*
 * Provides a blank spacer row whose height is set in code on every bind. In a staggered grid the
 * spacer spans all columns.
 */
package com.zenmerex.vchat.feed.itemmodel

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R

class SpaceItemModel(height :Int) : CementModel<SpaceItemModel.ViewHolder>(){
    /**
     * Heights of zero or below are clamped to 1 pixel, so SpaceItemModel(0) and SpaceItemModel(-5)
     * both give a 1px row.
     */
    private val height :Int = if(height <= 0){
        1
    }else{
        height
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder>{
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_common_space
    }

    override fun bindData(holder: ViewHolder) {
        // The cast requires the item's layout params to be MarginLayoutParams. Assigning them back
        // makes the view lay out again with the new height.
        val params :  ViewGroup.MarginLayoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        params.height = height
        holder.itemView.layoutParams = params
    }

    class ViewHolder(itemView: View) : CementViewHolder(itemView){
        init {
            // Under other layout managers the spacer keeps normal span behaviour.
            if(itemView.layoutParams is StaggeredGridLayoutManager.LayoutParams){
                (itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).setFullSpan(true)
            }
        }
    }
}
