/*
 * Checks that values written through MMKVDefault outlive a re-initialization of MMKV on the same
 * folder, which plays the part of a process restart. It also checks that a missing key, or a key
 * holding another type, returns the caller's default. ReportHelper's feed link is built from the
 * stored report link followed by the feed query, so it shows the stored string too.
 */
package com.zenmerex.vchat.base

import com.tencent.mmkv.MMKV
import com.zenmerex.vchat.utils.ReportHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MMKVStoreTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun valuesSurviveARestartAndMissingKeysGiveTheDefault() {
        val root = folder.newFolder("mmkv").absolutePath
        // Each run starts from a fresh temporary folder, so the first reads below see no stored
        // values.
        MMKV.initialize(root)
        // With no report link stored, the feed link is only the query part.
        assertEquals("?type=3&feed_id=9", ReportHelper.getReportFeedLink("9"))
        assertTrue(MMKVDefault().decodeBool("app.ssoToggle", true))
        assertEquals(0, MMKVDefault().decodeInt("app.agreement", 0))

        MMKVDefault().encode("app.reportLink", "https://report.example/r")
        MMKVDefault().encode("app.agreement", 1)
        MMKVDefault().encode("app.ssoToggle", false)
        MMKVDefault().encode("app.phonePermission", 42L)
        MMKVDefault().encode("app.record.textModeIcon", setOf("a", "b"))

        // a new process: the stores are read back from their files
        MMKV.initialize(root)
        // After re-initialization the stored link comes before the same query.
        assertEquals("https://report.example/r?type=3&feed_id=9", ReportHelper.getReportFeedLink("9"))
        assertEquals(1, MMKVDefault().decodeInt("app.agreement", 0))
        assertFalse(MMKVDefault().getBoolean("app.ssoToggle", true))
        assertEquals(42L, MMKVDefault().decodeLong("app.phonePermission", 0L))
        assertEquals(setOf("a", "b"), MMKVDefault().decodeStringSet("app.record.textModeIcon"))
        // a value of another type reads as the default
        assertEquals("d", MMKVDefault().decodeString("app.agreement", "d"))

        // The removal must also survive a re-initialization, which the next two lines check.
        MMKVDefault().removeValueForKey("app.agreement")
        MMKV.initialize(root)
        assertFalse(MMKVDefault().containsKey("app.agreement"))
    }
}
