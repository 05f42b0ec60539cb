package com.zenmerex.vchat.feed.itemmodel

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.talvetra.android.mm.cement2.d
import com.talvetra.android.mm.cement2.e_2
import com.talvetra.android.mm.cement2.h_2
import com.zenmerex.vchat.R

class SpaceItemModel(height :Int) : d<SpaceItemModel.ViewHolder>(){
    /**
     * Heights of zero or below become 1 px, e.g. 0 -> 1 and -5 -> 1. This keeps the value out of
     * the negative MATCH_PARENT and WRAP_CONTENT constants.
     */
    private val height :Int = if(height <= 0){
        1
    }else{
        height
    }

    override fun getViewHolderCreator(): h_2<ViewHolder> {
        return object : h_2<ViewHolder>{
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_common_space
    }

    override fun bindData(holder: ViewHolder) {
        // The cast throws if the item view's params are not MarginLayoutParams.
        val params :  ViewGroup.MarginLayoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        params.height = height
        holder.itemView.layoutParams = params
    }

    class ViewHolder(itemView: View) : e_2(itemView){
        init {
            // The type check keeps the cast from failing under other layout managers.
            if(itemView.layoutParams is StaggeredGridLayoutManager.c){
                (itemView.layoutParams as StaggeredGridLayoutManager.c).i(true)
            }
        }
    }
}
