/*
 * Converts FeedDetailBean to and from JSON, and parses FeedDeleteNotify, with adapters from the
 * shared WowoKit.moshi. Exceptions are logged through WowoLog and turn into null, and blank
 * strings return null before any parsing, so every caller must handle null.
 */
package com.zenmerex.vchat.base.util

import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.zenmerex.vchat.base.bean.network.feed.FeedDeleteNotify

object BeanUtil {
    fun feedToString(bean: FeedDetailBean): String? {
        var str: String? = null
        try {
            val adapter = WowoKit.moshi.adapter(FeedDetailBean::class.java)
            // str stays null only if the adapter lookup or serialisation threw.
            str = adapter.toJson(bean)
        } catch (e: Exception) {
            WowoLog.e(e)
        }
        return str
    }

    fun stringToFeed(s: String): FeedDetailBean? {
        if (s.isBlank()) {
            return null
        }
        var bean: FeedDetailBean? = null
        try {
            val adapter = WowoKit.moshi.adapter(FeedDetailBean::class.java)
            // A JSON literal null also yields null here, with nothing logged.
            bean = adapter.fromJson(s)
        } catch (e: Exception) {
            WowoLog.e(e)
        }
        return bean
    }

    fun stringToFeedDelete(s: String): FeedDeleteNotify? {
        if (s.isBlank()) {
            return null
        }
        var bean: FeedDeleteNotify? = null
        try {
            val adapter = WowoKit.moshi.adapter(FeedDeleteNotify::class.java)
            bean = adapter.fromJson(s)
        }catch (e:Exception) {
            WowoLog.e(e)
        }
        return bean;
    }
}
