/*
 * Shows an empty-state panel for the nearby feed, with an icon, a hint, an info line and one
 * tappable area whose look depends on a Type. Callers pick the variant with setMode, which fills
 * the texts and image from the Type's fields. It also switches between the publish button parts
 * and the location button text. Callers register a callback with setClickListener, and taps on
 * btnSign pass the last mode set to it, so the callback gets null until setMode has run.
 */
package com.zenmerex.vchat.nearby.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.DrawableRes
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.LayoutItemNearbyFeedEmptyBinding
import com.zenmerex.vchat.utils.getDp

open class NearbyFeedEmptyView : FrameLayout {

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(
            context: Context,
            attrs: AttributeSet,
            defStyle: Int) : super(context, attrs, defStyle) {
        initView()
    }

    /**
     * Although declared below the constructors, this property initializer runs after super and
     * before each constructor body, so initView can already use it; attachToRoot true adds the
     * inflated layout as this view's child.
     */
    val binding =
            LayoutItemNearbyFeedEmptyBinding.inflate(LayoutInflater.from(context), this, true)

    private var clickListener: ((Type?) -> Unit)? = null

    private var mode: Type? = null

    private fun initView() {
        // Reads clickListener and mode at tap time, so a listener or mode set after construction
        // still takes effect.
        binding.btnSign.setSafeOnClickListener { clickListener?.invoke(mode) }
        binding.locationBtnText.setRadius(30.getDp())
        binding.publishBtnBackground.setRadius(20.getDp())
    }

    fun getClickListener(): ((Type?) -> Unit)? {
        return clickListener
    }

    fun setClickListener(clickListener: ((Type?) -> Unit)?) {
        this.clickListener = clickListener
    }

    fun setMode(mode: Type) {
        this.mode = mode
        // The sealed Type makes this when exhaustive; each branch shows exactly one button style,
        // e.g. Location hides all three publish parts and shows locationBtnText.
        when (mode) {
            is Type.Publish -> {
                binding.tvHint.text = mode.title
                binding.tvInfo.text = mode.subTitle
                binding.ivIcon.setImageResource(mode.image)
                binding.publishBtnBackground.visibility = View.VISIBLE
                binding.publishBtnImage.visibility = View.VISIBLE
                binding.publishBtnText.visibility = View.VISIBLE
                binding.locationBtnText.visibility = View.GONE
            }
            is Type.Location -> {
                binding.tvHint.text = mode.title
                binding.tvInfo.text = mode.subTitle
                binding.ivIcon.setImageResource(mode.image)
                binding.publishBtnBackground.visibility = View.GONE
                binding.publishBtnImage.visibility = View.GONE
                binding.publishBtnText.visibility = View.GONE
                binding.locationBtnText.visibility = View.VISIBLE
            }
        }
    }

    sealed class Type {
        data class Publish(
                @DrawableRes val image: Int = R.drawable.ic_nearby_empty_feed,
                val title: String = "附近没有实拍",
                val subTitle: String = "👇发布这附近的第一张实拍"
        ) : Type()

        data class Location(
                @DrawableRes val image: Int = R.drawable.ic_nearby_empty_location,
                val title: String = "定位服务未开启",
                val subTitle: String = "需要开启定位服务以看到附近的实拍"
        ) : Type()
    }
}
