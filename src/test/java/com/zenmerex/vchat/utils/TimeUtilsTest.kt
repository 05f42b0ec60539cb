/*
 * Checks TimeUtils' labels against local times built with Calendar: clock time for today, 昨天 for
 * yesterday, month-day for other days this year and the full date for other years, plus the
 * relative and count-down forms.
 */
package com.zenmerex.vchat.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar

class TimeUtilsTest {
    /**
     * Takes a one-based month; set leaves the current millisecond as it was, so each value falls
     * within a second of the named minute.
     */
    private fun at(year: Int, month: Int, day: Int, hour: Int, minute: Int) =
        Calendar.getInstance().apply { set(year, month - 1, day, hour, minute, 0) }.timeInMillis

    @Test
    fun messageTimeNamesTodayYesterdayAndShowsYearOnlyForOtherYears() {
        val now = Calendar.getInstance()
        val today = at(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH), 9, 5)
        assertEquals("09:05", TimeUtils.getTimeFormat(today))
        // On January 1 this rolls back to December 31 of the year before, which must still read as
        // 昨天.
        val yesterday = Calendar.getInstance().apply { timeInMillis = today; add(Calendar.DAY_OF_YEAR, -1) }.timeInMillis
        assertEquals("昨天 09:05", TimeUtils.getTimeFormat(yesterday))
        assertEquals("昨天", TimeUtils.getTimeFormat3(yesterday))
        // a day of this year that is neither today nor yesterday
        val (m, d) = if (now.get(Calendar.DAY_OF_YEAR) > 2) 1 to 1 else 12 to 31
        assertEquals("%02d-%02d 14:30".format(m, d), TimeUtils.getTimeFormat(at(now.get(Calendar.YEAR), m, d, 14, 30)))
        // These two expectations hold only while the clock's year is not 2020.
        assertEquals("2020-03-08 14:05", TimeUtils.getTimeFormat(at(2020, 3, 8, 14, 5)))
        assertEquals("2020-03-08", TimeUtils.getTimeFormat3(at(2020, 3, 8, 14, 5)))
    }

    @Test
    fun relativeTimeAndCountDown() {
        val now = System.currentTimeMillis()
        assertEquals("刚刚", TimeUtils.getTimeFormat2(now - 10_000))
        assertEquals("5分钟前", TimeUtils.getTimeFormat2(now - 5 * 60_000 - 1000))
        // 60.5 s shows as 01:01, so a part second counts as a whole one.
        assertEquals("01:01", TimeUtils.getCountDownFormat(60_500))
        assertEquals("00:00", TimeUtils.getCountDownFormat(0))
    }
}
