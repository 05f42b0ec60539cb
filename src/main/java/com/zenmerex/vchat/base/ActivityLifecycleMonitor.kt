/*
 * Keeps every live activity in a shared static map keyed by class name plus hex identity hash,
 * marks which ones are resumed, and remembers the last resumed one as the top activity. A separate
 * counter of started activities fires the foreground use case on the first start and the
 * background use case when the last one stops. Both use cases run in `appScope`, and only when
 * `WowoKit.agreementYes` is true. The map and top tag live in the companion, so `getTopActivity`
 * can be called without an instance.
 */
package com.zenmerex.vchat.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.zenmerex.vchat.base.domain.app.BackgroundUseCase
import com.zenmerex.vchat.base.domain.app.ForegroundUseCase
import com.zenmerex.vchat.base.util.appScope
import com.zenmerex.vchat.base.util.ext.launchX
import java.util.concurrent.ConcurrentHashMap

class ActivityLifecycleMonitor : Application.ActivityLifecycleCallbacks {

    private val foregroundUseCase = ForegroundUseCase()

    private val backgroundUseCase = BackgroundUseCase()

    //当前处于前台的activity数量
    private var activityNumber = 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Records start as not in the foreground; only `onActivityResumed` sets the flag to true.
        lifecycleRecordMap[getRecordTag(activity)] = ActivityLifecycleRecord(activity, false)
    }

    override fun onActivityDestroyed(activity: Activity) {
        lifecycleRecordMap.remove(getRecordTag(activity))
        if (topActivityTag != null) {
            lifecycleRecordMap[topActivityTag!!]?.apply {
                if (this.activity === activity) {
                    topActivityTag = null
                }
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        lifecycleRecordMap[getRecordTag(activity)]?.isForeground = false
    }

    override fun onActivityResumed(activity: Activity) {
        // Only activities recorded at creation can become top, because the record must already
        // exist.
        lifecycleRecordMap[getRecordTag(activity)]?.apply {
            isForeground = true
            topActivityTag = getRecordTag(activity)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // Post-increment compares the old value. With activities A and B: A starts (0→1,
        // foreground), B starts (1→2), A stops (2→1), B stops (1→0, background).
        if (activityNumber++ == 0) {
            if (WowoKit.agreementYes) {
                appScope.launchX {
                    foregroundUseCase.executeNow(Unit)
                }
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // Pre-decrement compares the new value, so only the stop that brings the count to zero
        // triggers the background use case.
        if (--activityNumber == 0) {
            if (WowoKit.agreementYes) {
                appScope.launchX {
                    backgroundUseCase.executeNow(Unit)
                }
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    class ActivityLifecycleRecord(var activity: Activity, var isForeground: Boolean)

    companion object {

        var topActivityTag: String? = null

        val lifecycleRecordMap: MutableMap<String, ActivityLifecycleRecord> = ConcurrentHashMap()

        private fun getRecordTag(target: Any): String {
            // Two instances of the same class get different tags through their hash codes, for
            // example `MainActivity@1b6d3586`.
            return target.javaClass.name + '@' + Integer.toHexString(target.hashCode())
        }

        /**
         * Returns null before any activity has resumed, or after the top tag has been cleared.
         */
        fun getTopActivity(): Activity? {
            if (topActivityTag != null) {
                return lifecycleRecordMap[topActivityTag!!]?.activity
            }
            return null
        }
    }
}
