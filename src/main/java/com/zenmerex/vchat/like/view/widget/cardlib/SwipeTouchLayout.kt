package com.zenmerex.vchat.like.view.widget.cardlib

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Root of a swipeable card cell; the swipe itself is CardTouchHelperCallback's. */
class SwipeTouchLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
