/*
 * Shows a four-column grid of custom GIFs whose first cell is always an add button, and routes
 * taps and long presses to callback. The RecyclerView does not exist until initLoad creates it,
 * adds it to the panel and runs initView, which wires the click binders, layout manager and
 * adapter. Before that, onShow's scroll does nothing. setData may run earlier because it only
 * fills the adapter, which exists from construction. A tap on the add cell asks for a new GIF, and
 * a tap on a GIF forwards it only when its status is 0. A long press forwards only real GIFs.
 */
package com.zenmerex.vchat.chat.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.DebugLogger
import com.talvetra.android.mm.cement2.CementAdapter
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.event.LongClickBinder
import com.talvetra.android.mm.cement2.setModels
import com.zenmerex.vchat.base.bean.network.GifInfoBean
import com.zenmerex.vchat.base.util.doubleclick.OnSafeClickEventHook
import com.zenmerex.vchat.chat.adapter.GifPanelItemModel
import com.zenmerex.vchat.utils.dp
import momo.immomo.com.inputpanel.base.BaseChildPanel

class ChatCustomGifChildPanel : BaseChildPanel {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Null until initLoad runs; every use goes through ?. so earlier calls are skipped rather than
     * failing.
     */
    private var recyclerView: RecyclerView? = null
    private var adapter: CementAdapter = CementAdapter()

    var callback: CustomGifInputCallback? = null

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        adapter.addBinder(object :
            OnSafeClickEventHook<CementViewHolder>(CementViewHolder::class.java) {
            override fun onBindMany(viewHolder: CementViewHolder): List<View?> {
                return listOf(viewHolder.itemView)
            }

            override fun onClick(
                view: View,
                holder: CementViewHolder,
                position: Int,
                model: CementModel<*>
            ) {

                if (model is GifPanelItemModel) {
                    // The add cell is recognised by its flag, not by position, so it reports
                    // onAddGifClick wherever it sits.
                    if (model.addGifIcon) {
                        //添加表情按钮
                        callback?.onAddGifClick()
                    } else {
                        // Only status 0 counts as usable; for example a GIF with status 1 shows a
                        // toast and never reaches callback.
                        if (model.gifInfoBean.status == 0) {
                            callback?.onGifClick(model.gifInfoBean)
                        } else {
                            DebugLogger.toast("当前表情不可用")
                        }
                    }
                }
            }
        })

        // A long press on the add cell returns false, leaving the event unconsumed; on a GIF the
        // callback runs and true marks the event handled.
        adapter.addBinder(object :
            LongClickBinder<CementViewHolder>(CementViewHolder::class.java) {
            override fun onBindMany(viewHolder: CementViewHolder): List<View?> {
                return listOf(viewHolder.itemView)
            }

            override fun onLongClick(
                view: View,
                holder: CementViewHolder,
                position: Int,
                model: CementModel<*>
            ): Boolean {
                if (model is GifPanelItemModel) {
                    if (!model.addGifIcon) {
                        callback?.onGifLongClick(model.gifInfoBean)
                        return true
                    }
                }
                return false
            }
        })

        recyclerView?.layoutManager = GridLayoutManager(this.context, 4)
        recyclerView?.adapter = adapter
    }

    override fun onShow() {
        super.onShow()
        // Each time the panel is shown, the grid returns to the top, where the add cell sits.
        recyclerView?.scrollToPosition(0)
    }

    fun setData(list: List<GifInfoBean>) {
        val modelList = mutableListOf<GifPanelItemModel>()
        // The add cell wraps a blank GifInfoBean with addGifIcon set, so an empty list still
        // yields one cell and every GIF sits one position later than in the list.
        modelList.add(GifPanelItemModel(GifInfoBean(), true))
        list.forEach {
            modelList.add(GifPanelItemModel(it))
        }
        // Replaces all models set by a previous call.
        adapter.setModels(modelList)
    }

    override fun initLoad() {
        // Built in code instead of inflated, filling the panel with a 16dp top margin and 8dp
        // start and end margins.
        recyclerView = RecyclerView(context).apply {
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            params.topMargin = 16.dp
            params.marginStart = 8.dp
            params.marginEnd = 8.dp
            this@ChatCustomGifChildPanel.addView(this, params)
        }
        // Must follow the view's creation, since initView assigns the layout manager and adapter
        // through recyclerView.
        initView()
    }

    /**
     * Each method matches one branch of the tap or long-press handlers above.
     */
    interface CustomGifInputCallback {

        fun onAddGifClick()
        fun onGifClick(gifInfoBean: GifInfoBean)
        fun onGifLongClick(gifInfoBean: GifInfoBean)
    }


}
