/*
 * Inflates a card layout into this FrameLayout and rounds its background view to a 30 dp radius,
 * repeating that step in each of the three constructors.
 */
package com.zenmerex.vchat.like.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zenmerex.vchat.base.bean.network.like.CardBean
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.databinding.LayoutCardGuideClickBinding
import com.zenmerex.vchat.utils.getDp

class CardGuideClickView : FrameLayout {

    /**
     * This is initialized before any constructor body runs, so each constructor can already reach
     * cardGuideClickBackground. Inflating with attachToRoot set to true adds the layout as this
     * view's child.
     */
    val binding = LayoutCardGuideClickBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context) {
        binding.cardGuideClickBackground.setRadius(getDp(30))
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding.cardGuideClickBackground.setRadius(getDp(30))
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        binding.cardGuideClickBackground.setRadius(getDp(30))
    }

    fun refresh(data: CardBean) {
    }
}
