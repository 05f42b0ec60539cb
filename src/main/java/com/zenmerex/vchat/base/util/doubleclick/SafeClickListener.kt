/*
 * Drops any click that comes within defaultInterval milliseconds (800 by default) of the last
 * accepted click.
 */
package com.zenmerex.vchat.base.util.doubleclick

import android.os.SystemClock
import android.view.View

class SafeClickListener(private var defaultInterval: Int = 800, private val onSafeCLick: (View) -> Unit) :
    View.OnClickListener {
    private var lastTimeClicked: Long = 0
    override fun onClick(v: View) {
        // Accepted at 1000 ms, a click at 1500 is ignored and one at 1800 passes.
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) {
            return
        }
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSafeCLick(v)
    }
}
