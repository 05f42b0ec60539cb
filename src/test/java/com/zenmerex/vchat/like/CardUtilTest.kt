/*
 * Checks CardUtil.getTimeString on Unix-second times made relative to now by secondsAgo. Each
 * offset runs a little past its unit, for example 5 minutes 10 seconds, so the expected text holds
 * within that unit. Four days gives an empty string.
 */
package com.zenmerex.vchat.like

import org.junit.Assert.assertEquals
import org.junit.Test

class CardUtilTest {
    private fun secondsAgo(s: Long) = System.currentTimeMillis() / 1000 - s

    @Test
    fun lastActiveTimeShownInItsLargestUnitUpToThreeDays() {
        assertEquals("在线", CardUtil.getTimeString(secondsAgo(20)))
        assertEquals("5分钟前", CardUtil.getTimeString(secondsAgo(5 * 60 + 10)))
        assertEquals("3小时前", CardUtil.getTimeString(secondsAgo(3 * 3600 + 60)))
        assertEquals("2天前", CardUtil.getTimeString(secondsAgo(2 * 86400 + 3600)))
        assertEquals("", CardUtil.getTimeString(secondsAgo(4 * 86400)))
    }
}
