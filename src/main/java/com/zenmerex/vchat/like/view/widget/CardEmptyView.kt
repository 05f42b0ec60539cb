/*
 * Shows a placeholder card in one of two states: an empty state or a network-error state. Each
 * state sets its own title, subtitle and icon, and only the network-error state shows the refresh
 * button group. The init block starts the view in the empty state, and setEmpty switches between
 * the two.
 */
package com.zenmerex.vchat.like.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.zenmerex.vchat.R
import com.zenmerex.vchat.databinding.LayoutCardEmptyBinding

class CardEmptyView : FrameLayout {
    /**
     * Inflated and attached while properties initialise, after the superclass constructor has run,
     * so context is valid here and binding is ready before the init block.
     */
    val binding = LayoutCardEmptyBinding.inflate(LayoutInflater.from(context), this, true)


    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    init {
        showEmpty()
    }

    private fun showEmpty() {
        binding.tvTitle.text = "糟糕 今天达到上限啦"
        binding.tvSubTitle.text = "明天再来吧"
        binding.ivIcon.setImageResource(R.drawable.ic_card_empty)

        // Hidden here because the refresh group is shown only in the network-error state.
        binding.emptyBtnRefreshGroup.visibility = View.GONE
    }

    private fun showNetError() {
        binding.tvTitle.text = "网络异常"
        binding.tvSubTitle.text = "网络加载出现异常，请重新加载"
        binding.ivIcon.setImageResource(R.drawable.ic_card_net_error)

        binding.emptyBtnRefreshGroup.visibility = View.VISIBLE
    }

    /**
     * true selects the network-error state, false the empty state.
     */
    fun setEmpty(netError: Boolean) {
        if (netError) {
            showNetError()
        } else {
            showEmpty()
        }
    }
}
