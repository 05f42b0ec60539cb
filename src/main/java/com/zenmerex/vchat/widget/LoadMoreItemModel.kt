/*
 * Shows a load-more footer row in three states through the cement2 load-more callbacks. Start sets
 * the loading text, optionally paints the row background and spins the icon. Complete and failed
 * each set their own prompt text, stop the spin and hide the icon. One animator field is shared by
 * all callbacks, so each new spin cancels the previous one first.
 */
package com.zenmerex.vchat.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.talvetra.android.mm.cement2.CementLoadMoreModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R

/** 加载更多 Model */
class LoadMoreItemModel() : CementLoadMoreModel<LoadMoreItemModel.ViewHolder>() {

    /**
     * Zero means no background is applied, so fully transparent black can't be chosen as the
     * color.
     */
    private var bgColor: Int = 0
    constructor(color:Int):this(){
        this.bgColor = color
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_common_load_more
    }


    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }
    }

    /**
     * Held by the model, not the holder, so it always belongs to whichever holder last called
     * showLoading.
     */
    private var loadingAnimator:ObjectAnimator?=null
    fun showLoading(holder: ViewHolder){
        loadingAnimator?.cancel()
        holder.loadMoreIcon.visibility = View.VISIBLE
        // One turn takes 600 ms and restarts forever until complete or failed cancels it.
        loadingAnimator = ObjectAnimator.ofFloat(holder.loadMoreIcon,View.ROTATION,0f,360f)
        loadingAnimator?.let {
            it.repeatCount = ValueAnimator.INFINITE
            it.duration = 600
            it.repeatMode = ValueAnimator.RESTART
            it.start()
        }
    }

    override fun onLoadMoreComplete(holder: ViewHolder) {
        holder.loadMoreText.text = "点击加载更多"
        loadingAnimator?.cancel()
        holder.loadMoreIcon.visibility = View.GONE
    }

    override fun onLoadMoreFailed(holder: ViewHolder) {
        holder.loadMoreText.text = "点击重试"
        loadingAnimator?.cancel()
        holder.loadMoreIcon.visibility = View.GONE
    }

    override fun onLoadMoreStart(holder: ViewHolder) {
        holder.loadMoreText.text = "正在加载..."
        if(bgColor != 0){
            holder.rootView.setBackgroundColor(bgColor)
        }

        showLoading(holder)
    }

    /**
     * rootView is the same view passed to CementViewHolder; onLoadMoreStart paints its background.
     */
    class ViewHolder(var rootView: View) : CementViewHolder(rootView) {
        var loadMoreText: TextView = itemView.findViewById(R.id.loading_more_text)
        var loadMoreIcon: ImageView = itemView.findViewById(R.id.loading_more_icon)
    }
}
