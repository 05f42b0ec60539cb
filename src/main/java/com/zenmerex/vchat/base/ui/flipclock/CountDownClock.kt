package com.zenmerex.vchat.base.ui.flipclock

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale

/**
 * Shows the time left until a moment's end as HH:mm:ss and counts down once a second.
 */
class CountDownClock @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AppCompatTextView(context, attrs, defStyle) {

    private var endTime = 0L

    private val tick = object : Runnable {
        override fun run() {
            val left = ((endTime - System.currentTimeMillis()) / 1000).coerceAtLeast(0)
            text = String.format(Locale.US, "%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60)
            if (left > 0) postDelayed(this, 1000)
        }
    }

    init {
        gravity = Gravity.CENTER
    }

    /** [timeStamp]: the end time in milliseconds. */
    fun setCurrentTime(timeStamp: Long) {
        endTime = timeStamp
        removeCallbacks(tick)
        tick.run()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(tick)
        super.onDetachedFromWindow()
    }
}
