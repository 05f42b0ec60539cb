/*
 * Checks that the safe click listener drops a repeat within its interval and counts the interval
 * from the last accepted click. Clicks at 1000 ms and 1500 ms give one call, since 500 ms is too
 * soon. A click at 1801 ms is 301 ms after the dropped one but 801 ms after the accepted one, and
 * it is counted.
 */
package com.zenmerex.vchat.base.util

import android.os.Looper
import android.view.View
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SafeClickTest {
    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun secondClickWithinIntervalIsDropped() {
        val view = View(RuntimeEnvironment.getApplication())
        var clicks = 0
        view.setSafeOnClickListener { clicks++ }
        // The guard also counts from the virtual clock's start, so the first click is moved past
        // it.
        advance(1000)
        view.performClick()
        advance(500)
        view.performClick()
        assertEquals(1, clicks)
        advance(301)
        view.performClick()
        assertEquals(2, clicks)
    }
}
