/*
 * Shows a horizontal strip of badges: a RecyclerView in the inflated layout gets one
 * BadgeItemModel per BadgeBean through a CementAdapter. All three constructors repeat the same
 * setup: inflate the layout, create the adapter, attach it with a horizontal linear layout manager
 * and no item animator, then register a click binder on each item's badge icon. A click hands that
 * badge's action to GotoExecutor, using the view's context as the activity. refresh hides the view
 * for an empty list; otherwise it shows the view and replaces the adapter's items, with type
 * choosing the big or small item style.
 */
package com.zenmerex.vchat.badge

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvetra.android.mm.cement2.CementAdapter
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.event.ClickBinder
import com.zenmerex.vchat.badge.item.BadgeItemModel
import com.zenmerex.vchat.base.bean.network.badge.BadgeBean
import com.zenmerex.vchat.databinding.LayoutBadgeBinding
import com.zenmerex.vchat.utils.go.GotoExecutor

class BadgeView : FrameLayout {

    companion object {
        const val SMALL = "small"
        const val BIG = "big"
    }

    /**
     * A val with no initializer, so every constructor must assign it before the view is used.
     */
    private val binding: LayoutBadgeBinding

    /**
     * Code-only constructor; the other two run identical setup for XML inflation, with and without
     * a default style attribute.
     */
    constructor(context: Context) : super(context) {
        binding = LayoutBadgeBinding.inflate(LayoutInflater.from(context), this, true)
        adapter = CementAdapter()
        val manager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.badgeList.apply {
            adapter = this@BadgeView.adapter
            layoutManager = manager
            // With no item animator, refreshed data redraws without change animations.
            itemAnimator = null
        }
        // onBind names the badge icon as the clickable view, so taps elsewhere on an item are not
        // routed here.
        adapter.addBinder(object : ClickBinder<BadgeItemModel.ViewHolder>(BadgeItemModel.ViewHolder::class.java) {
            override fun onBind(viewHolder: BadgeItemModel.ViewHolder): View {
                return viewHolder.binding.badgeIcon
            }

            override fun onClick(view: View, viewHolder: BadgeItemModel.ViewHolder, position: Int, rawModel: CementModel<*>) {
                val badgeModel = rawModel as? BadgeItemModel
                badgeModel?.let {
                    // Navigation needs an AppCompatActivity. If the context is anything else,
                    // including a wrapper around an activity, the click is silently ignored.
                    val activity = this@BadgeView.context as? AppCompatActivity
                    activity?.let { ac ->
                        GotoExecutor.goto(ac, badgeModel.data.action)
                    }
                }
            }
        })
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = LayoutBadgeBinding.inflate(LayoutInflater.from(context), this, true)
        adapter = CementAdapter()
        val manager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.badgeList.apply {
            adapter = this@BadgeView.adapter
            layoutManager = manager
            itemAnimator = null
        }
        adapter.addBinder(object : ClickBinder<BadgeItemModel.ViewHolder>(BadgeItemModel.ViewHolder::class.java) {
            override fun onBind(viewHolder: BadgeItemModel.ViewHolder): View {
                return viewHolder.binding.badgeIcon
            }

            override fun onClick(view: View, viewHolder: BadgeItemModel.ViewHolder, position: Int, rawModel: CementModel<*>) {
                val badgeModel = rawModel as? BadgeItemModel
                badgeModel?.let {
                    val activity = this@BadgeView.context as? AppCompatActivity
                    activity?.let { ac ->
                        GotoExecutor.goto(ac, badgeModel.data.action)
                    }
                }
            }
        })
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        binding = LayoutBadgeBinding.inflate(LayoutInflater.from(context), this, true)
        adapter = CementAdapter()
        val manager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.badgeList.apply {
            adapter = this@BadgeView.adapter
            layoutManager = manager
            itemAnimator = null
        }

        adapter.addBinder(object : ClickBinder<BadgeItemModel.ViewHolder>(BadgeItemModel.ViewHolder::class.java) {
            override fun onBind(viewHolder: BadgeItemModel.ViewHolder): View {
                return viewHolder.binding.badgeIcon
            }

            override fun onClick(view: View, viewHolder: BadgeItemModel.ViewHolder, position: Int, rawModel: CementModel<*>) {
                val badgeModel = rawModel as? BadgeItemModel
                badgeModel?.let {
                    val activity = this@BadgeView.context as? AppCompatActivity
                    activity?.let { ac ->
                        GotoExecutor.goto(ac, badgeModel.data.action)
                    }
                }
            }
        })
    }

    /**
     * It has no initializer, so it can be declared after the constructors and still be assigned in
     * each of them.
     */
    private val adapter: CementAdapter


    /**
     * Gives callers direct access to the layout's views.
     */
    fun getBinding(): LayoutBadgeBinding {
        return binding
    }

    /**
     * Only BIG selects the big style; SMALL or any other string gives small items. For example,
     * refresh(BIG, two beans) shows the view with two items built with true.
     */
    fun refresh(type: String, dataList: List<BadgeBean>) {
        // The early return leaves the adapter's previous items in place while the view is hidden.
        if (dataList.isEmpty()) {
            isVisible = false
            return
        }
        isVisible = true
        val list = mutableListOf<BadgeItemModel>()
        dataList.forEach {
            list.add(BadgeItemModel(it, type == BIG))
        }
        adapter.updateDataList(list)
    }
}
