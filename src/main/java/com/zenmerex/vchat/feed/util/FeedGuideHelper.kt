/*
 * Decides whether feed guides are shown, using counters and timestamps kept in the user store
 * returned by MMKVUser(). initVersion removes three guide keys when the stored app version differs
 * from BaseDeviceUtils.getOutVersionCode(), and then stores the current version. Guides that
 * depend on those keys therefore show again after an update.
 */
package com.zenmerex.vchat.feed.util

import com.zenmerex.vchat.base.MMKVUser
import com.zenmerex.vchat.base.util.BaseDeviceUtils
import com.zenmerex.vchat.base.util.WowoLog

object FeedGuideHelper {
    var shootGuide = false

    private fun clearValueWhenUpdate() {
        WowoLog.i("clearValueWhenUpdate ")
        MMKVUser()?.remove("user.feed.publish.guide.v2")
        MMKVUser()?.remove("user.feed.detail.guide")
        MMKVUser()?.remove("user.feed_reply.shoot.guide")
    }

    fun initVersion() {
        val version = MMKVUser()?.decodeInt("user.app.version", 0)
        if (version == null || version != BaseDeviceUtils.getOutVersionCode()) {
            clearValueWhenUpdate()
            MMKVUser()?.encode("user.app.version", BaseDeviceUtils.getOutVersionCode())
        }
    }

    /**
     * Shown while the stored count is below 3, so counts 0, 1 and 2 show the guide and 3 or more
     * do not; showFeedReplyShootGuide adds one each time it is called.
     */
    fun isShowFeedReplyShootGuide(): Boolean {
        return MMKVUser()?.decodeInt("user.feed_reply.shoot.guide", 0)?:0 <3
    }
    fun showFeedReplyShootGuide() {
        var c = MMKVUser()?.decodeInt("user.feed_reply.shoot.guide", 0)?:0
        c ++
        MMKVUser()?.encode("user.feed_reply.shoot.guide",c)
    }

    fun isShowFeedPublishGuide(): Boolean {
        val publishTime =  MMKVUser()?.decodeLong("user.feed.publish.guide.show.time.v2",0L)?:0L
        val publishSuccessTime = MMKVUser()?.decodeLong("user.feed.publish.success.time.v2",0L)?:0L
        // Both the last showing and the last successful publish must be more than 2 days ago,
        // which is 172,800,000 ms; a time that was never stored reads as 0 and passes.
        return (System.currentTimeMillis() - publishTime) > 2 * 24 * 60 * 60 * 1000L && (System.currentTimeMillis() - publishSuccessTime) > 2 * 24 * 60 * 60 * 1000L
    }

    fun showPublishGuide(key: String) {
        MMKVUser()?.encode("user.tab.guide.show.key$key",1)
        MMKVUser()?.encode("user.feed.publish.guide.show.time.v2",System.currentTimeMillis())
    }

    /**
     * A tab guide shows until showPublishGuide stores 1 under that key.
     */
    fun isShowTabGuide(key: String): Boolean {
        val showInt = MMKVUser()?.decodeInt("user.tab.guide.show.key$key",0)?:0
        return showInt != 1
    }

}
