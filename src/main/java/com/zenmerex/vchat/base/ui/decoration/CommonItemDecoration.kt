/*
 * Adds fixed spacing around RecyclerView items by copying the four constructor offsets into
 * outRect, either for every item or only for the first one.
 */
package com.zenmerex.vchat.base.ui.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class CommonItemDecoration(val left:Int = 0,
                           val top:Int = 0,
                           val right:Int = 0,
                           val bottom:Int = 0,
                           val firstOnly:Boolean = false) : RecyclerView.ItemDecoration(){
    // With firstOnly set, only the item at adapter position 0 gets the offsets
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if(firstOnly){
            // Other positions leave outRect unchanged, including NO_POSITION (-1) for a child that
            // is being removed.
            if(parent.getChildAdapterPosition(view) == 0){
                outRect.set(left,top,right,bottom)
            }
        }else{
            outRect.set(left,top,right,bottom)
        }
    }
}
