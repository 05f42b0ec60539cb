/*
 * Formats timestamps for chat screens by comparing calendar days in the default time zone, not
 * 24-hour spans. dayOffset is the shared test behind isToday and isYesterday. Each formatter
 * checks today, then yesterday, then this year, so the first match decides.
 */
package com.zenmerex.vchat.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Display forms of millisecond timestamps, relative to the current day. */
object TimeUtils {
    private const val MINUTE = 60 * 1000L
    private const val HOUR = 60 * MINUTE

    /**
     * Gives how many days before today the time falls, 0 for today. Within one year it is a plain
     * day-of-year difference, so a later day of this year gives a negative number that matches
     * neither today nor yesterday.
     */
    private fun dayOffset(time: Long): Int {
        val then = Calendar.getInstance().apply { timeInMillis = time }
        val now = Calendar.getInstance()
        if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR)
        }
        // Across a year boundary only yesterday is checked. On the first day of a year, a time on
        // the last day of the previous year matches the rolled-back calendar and gives 1. Anything
        // else gives Int.MAX_VALUE.
        now.add(Calendar.DAY_OF_YEAR, -1)
        val sameAsYesterday = then.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
                then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
        return if (sameAsYesterday) 1 else Int.MAX_VALUE
    }

    /**
     * A new SimpleDateFormat is made on each call, with a fixed locale so the output does not
     * follow the device's language.
     */
    private fun format(pattern: String, time: Long) = SimpleDateFormat(pattern, Locale.CHINA).format(time)

    @JvmStatic
    fun isToday(time: Long) = dayOffset(time) == 0

    @JvmStatic
    fun isYesterday(time: Long) = dayOffset(time) == 1

    /** Whether the time falls in the current year. */
    @JvmStatic
    fun isYear(time: Long) = Calendar.getInstance().apply { timeInMillis = time }.get(Calendar.YEAR) ==
            Calendar.getInstance().get(Calendar.YEAR)

    /** Message time: "14:05", "昨天 14:05", "03-08 14:05", "2020-03-08 14:05". */
    @JvmStatic
    fun getTimeFormat(time: Long): String = when {
        isToday(time) -> format("HH:mm", time)
        isYesterday(time) -> "昨天 " + format("HH:mm", time)
        isYear(time) -> format("MM-dd HH:mm", time)
        else -> format("yyyy-MM-dd HH:mm", time)
    }

    /** Time ago: "刚刚", "5分钟前", "3小时前", "昨天", "03-08", "2020-03-08". */
    @JvmStatic
    fun getTimeFormat2(time: Long): String {
        // A time in the future gives a negative ago, which falls under the first case.
        val ago = System.currentTimeMillis() - time
        return when {
            ago < MINUTE -> "刚刚"
            ago < HOUR -> "${ago / MINUTE}分钟前"
            // Reached only once at least an hour has passed. The division truncates, so 3 hours 59
            // minutes ago shows 3小时前.
            isToday(time) -> "${ago / HOUR}小时前"
            isYesterday(time) -> "昨天"
            isYear(time) -> format("MM-dd", time)
            else -> format("yyyy-MM-dd", time)
        }
    }

    /** Session list time: "14:05", "昨天", "03-08", "2020-03-08". */
    @JvmStatic
    fun getTimeFormat3(time: Long): String = when {
        isToday(time) -> format("HH:mm", time)
        isYesterday(time) -> "昨天"
        isYear(time) -> format("MM-dd", time)
        else -> format("yyyy-MM-dd", time)
    }

    /** Remaining play time as "mm:ss", rounded up to whole seconds. */
    @JvmStatic
    fun getCountDownFormat(duration: Long): String {
        // Adding 999 before dividing rounds up. 61001 ms gives 62 s, shown as 01:02, while 0 stays
        // 00:00.
        val seconds = (duration + 999) / 1000
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60)
    }
}
