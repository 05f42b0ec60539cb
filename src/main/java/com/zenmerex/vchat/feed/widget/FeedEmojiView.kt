/*
 * Shows a horizontal strip of emoji choices that pops in and out with staggered scale-and-fade
 * animations. setEmojiList builds one inflated item for each emoji not marked for compatibility.
 * It keeps each item's binding and data at matching indexes in viewList and dataList, next to one
 * in and one out animation per item. show positions the strip against a window Y coordinate, plays
 * the in animations and loads each emoji image. dismiss plays the out animations and then hides
 * the strip, and tapping an item passes its emoji to the registered callback before dismissing.
 */
package com.zenmerex.vchat.feed.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.widget.LinearLayout
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.EmojiBean
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.databinding.LayoutItemEmojiBinding
import com.zenmerex.vchat.utils.getDp

class FeedEmojiView : LinearLayout {

    /**
     * Item bindings in display order; index i here is read together with index i of dataList and
     * of both animation lists.
     */
    private val viewList = mutableListOf<LayoutItemEmojiBinding>()
    private val dataList = mutableListOf<EmojiBean>()
    private val inAnimationList = mutableListOf<AnimationSet>()
    private val outAnimationList = mutableListOf<AnimationSet>()

    /**
     * Receives the tapped emoji; while null, a tap only dismisses the strip.
     */
    private var itemClickBlock: ((EmojiBean) -> Unit)? = null

    constructor(context: Context) : super(context) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Children are not clipped to their bounds, so an item scaled past full size by the
        // overshoot is not cut off.
        clipChildren = false
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        clipChildren = false
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        clipChildren = false
    }

    fun setItemClickBlock(itemClickBlock: ((EmojiBean) -> Unit)?) {
        this.itemClickBlock = itemClickBlock
    }

    /**
     * Grows from nothing to full size around the item's centre while fading in over 300 ms; the
     * shared overshoot interpolator with tension 1.5 briefly pushes the scale past full size
     * before it settles.
     */
    private fun getInEmojiAnimation() = AnimationSet(true).apply {
        interpolator = OvershootInterpolator(1.5f)
        duration = 300
        val anim1 = ScaleAnimation(
            0f,
            1f,
            0f,
            1f,
            ScaleAnimation.RELATIVE_TO_SELF,
            0.5f,
            ScaleAnimation.RELATIVE_TO_SELF,
            0.5f
        )
        val anim2 = AlphaAnimation(0f, 1f)
        addAnimation(anim1)
        addAnimation(anim2)
    }

    private fun getOutEmojiAnimation() = AnimationSet(true).apply {
        duration = 300
        val anim1 = ScaleAnimation(
            1f,
            0f,
            1f,
            0f,
            ScaleAnimation.RELATIVE_TO_SELF,
            0.5f,
            ScaleAnimation.RELATIVE_TO_SELF,
            0.5f
        )
        val anim2 = AlphaAnimation(1f, 0f)
        addAnimation(anim1)
        addAnimation(anim2)
    }

    fun dismiss() {
        background = null
        // With no items no animation runs, so nothing sets the strip to GONE and it stays visible.
        viewList.forEachIndexed { index, viewBinding ->
            val anim = outAnimationList[index]
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    // Items animate out in reverse order, so the first one ends last and hides the whole view
                    if (index == 0) {
                        visibility = GONE
                    } else {
                        viewBinding.root.visibility = INVISIBLE
                    }
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
            // Reverse stagger: with 3 items, indexes 0, 1 and 2 start after 100, 50 and 0 ms.
            anim.startOffset = ((viewList.size - index - 1) * 50).toLong()
            viewBinding.root.startAnimation(anim)
        }
    }

    fun setEmojiList(list: List<EmojiBean>) {
        viewList.clear()
        dataList.clear()
        // Compatibility emojis are filtered out here and again in the loop below, so dataList and
        // viewList keep the same length and order.
        dataList.addAll(list.filterNot { it.isForCompatibility })
        removeAllViews()
        list.filterNot { it.isForCompatibility }.forEach { emoji ->
            val itemView =
                LayoutItemEmojiBinding.inflate(LayoutInflater.from(context))
            // Zero width with weight 1 gives every item an equal share of the strip's width, at a
            // fixed 65 dp height.
            addView(itemView.root, LayoutParams(0, getDp(65), 1f))
            viewList.add(itemView)
            inAnimationList.add(getInEmojiAnimation())
            outAnimationList.add(getOutEmojiAnimation())
            itemView.root.setOnClickListener {
                itemClickBlock?.invoke(emoji)
                // The callback runs before the exit animation starts.
                dismiss()
            }
        }
    }

    fun show(locationY: Int) {
        visibility = VISIBLE
        val prent = parent
        var paddingTop = 0
        val prentLocation = intArrayOf(0, 0)
        if (prent is View) {
            prent.getLocationInWindow(prentLocation)
            paddingTop = prent.paddingTop
        }
        setBackgroundResource(R.mipmap.bg_emoji_list)
        // The cast throws unless the layout params are MarginLayoutParams. The margin turns the
        // window Y into parent coordinates and lifts the strip 76 dp above it: with locationY 900,
        // parent top 200, padding 10 and 76 dp = 228 px, topMargin is 462.
        layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = locationY - prentLocation[1] - paddingTop - getDp(76)
        }
        viewList.forEachIndexed { index, it ->
            val anim = inAnimationList[index]
            // Forward stagger: item i starts 50 × i ms after the call.
            anim.startOffset = (index * 50).toLong()
            it.root.visibility = VISIBLE
            it.root.startAnimation(anim)
            // The image is loaded again on every show.
            it.ivEmoji.load(dataList[index].gifUrl)
        }
    }
}
