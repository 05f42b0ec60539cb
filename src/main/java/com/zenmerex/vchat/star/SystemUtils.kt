/*
 * Chooses a frame budget from device memory: getTotalRam reads total RAM through ActivityManager,
 * and getMaxFrameCount maps that value to 10, 20 or 30 frames.
 */
package com.zenmerex.vchat.star

import android.app.ActivityManager
import android.content.Context
import android.util.Log
import app.util.AppContextHolder

object SystemUtils {

    /**
     * K equals 1024, so M is 1024 squared and G is 1024 cubed bytes.
     */
    const val K = 1.024f * 1000f
    const val M = K * K
    const val G = K * M


    fun getMaxFrameCount(): Int {
        val totalRam = getTotalRam()
        return when {
            // A 3 GiB device fails the first check and passes the second, which gives 20. The else
            // branch runs only when totalRam is NaN, because then every comparison fails.
            totalRam <= 2 * G -> {
                10
            }
            totalRam <= 4 * G -> {
                20
            }
            totalRam > 4 * G -> {
                30
            }
            else -> {
                10
            }
        }
    }

    fun getTotalRam(): Float {
        val am =
            AppContextHolder.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?

        val mInfo = ActivityManager.MemoryInfo()
        // If ActivityManager is unavailable, totalMem keeps its default of 0, so getTotalRam
        // returns 0 and the frame count falls to 10.
        am?.getMemoryInfo(mInfo)

        return mInfo.totalMem * 1f
    }

    fun printSystemInfo() {
        val am =
            AppContextHolder.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?

        val mInfo = ActivityManager.MemoryInfo()
        am?.getMemoryInfo(mInfo)

        Log.d(
            "testSystem", "getTotalRam: " +
                    "availMem :" + mInfo.availMem / M +
                    " isLowMem: " + mInfo.lowMemory +
                    " threshold: " + mInfo.threshold / M +
                    " totalMem: " + mInfo.totalMem / M
        )
    }

}
