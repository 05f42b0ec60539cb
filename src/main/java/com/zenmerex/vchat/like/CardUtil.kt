/*
 * Holds process-wide state for the swipe card feed. getTimeString turns a last-active timestamp
 * into relative Chinese text. setFeedPosition keeps the furthest position reached for the current
 * uid, and logFeedPosition reports it as a percentage of total through GIOBuilder. Calls are
 * expected in that order, because logging clears uid so the next set always records.
 */
package com.zenmerex.vchat.like

import com.zenmerex.vchat.base.util.json.GIOBuilder
import java.text.NumberFormat

object CardUtil {
    private const val minuteTime = 60 * 1000
    private const val hourTime = minuteTime * 60
    private const val dayTime = hourTime * 24

    var cardHeight = 0
    var isMute = true
    private var feedPosition = 0
    private var total = 0
    private var uid = ""

    private fun getPercent(x: Int, y: Int): String {
        val numberFormat: NumberFormat = NumberFormat.getPercentInstance()
        numberFormat.minimumFractionDigits = 0
        // For example, 3 of 12 gives 0.25, which formats as 25%.
        val point = x * 1.0 / (y * 1.0)
        return numberFormat.format(point)
    }

    fun getTimeString(lastActiveTime: Long): String {
        // lastActiveTime is in seconds and is scaled to milliseconds; 5,400,000 ms elapsed yields
        // "1小时前". A future time gives a negative value, which falls into "在线".
        val unActiveTime = System.currentTimeMillis() - (lastActiveTime * 1000)
        return when {
            unActiveTime < minuteTime -> "在线"
            unActiveTime < hourTime -> "${unActiveTime / minuteTime}分钟前"
            unActiveTime < dayTime -> "${unActiveTime / hourTime}小时前"
            unActiveTime < dayTime * 3 -> "${unActiveTime / dayTime}天前"
            else -> ""
        }

    }

    fun setFeedPosition(position: Int, total: Int, uid: String) {
        // Within one uid only a deeper position is kept, but a new uid always resets all three
        // fields.
        if (uid != this.uid || position > this.feedPosition) {
            this.feedPosition = position
            this.total = total
            this.uid = uid
        }
    }

    fun logFeedPosition() {
        // When total is 0 nothing is tracked, which also avoids dividing by zero.
        if (total != 0) {
            val percent = getPercent(feedPosition, total)
            GIOBuilder()
                .track("slip_card_toggle_feed")
                .withAttributeToString("browse_proportion", percent)
                .withAttributeToString("feed_otal", total.toString())
                .withAttributeToString("slip_card_uid", uid)
                .build()
        }
        this.uid = ""
    }

}
