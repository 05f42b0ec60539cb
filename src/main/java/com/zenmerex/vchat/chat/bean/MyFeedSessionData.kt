/*
 * Describes a session-list entry, optionally wrapping a feed detail bean, that is marked sticky
 * when created and has a fixed id and priority 999.
 */
package com.zenmerex.vchat.chat.bean

import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.zenmerex.vchat.base.im.BaseSessionSortData

class MyFeedSessionData(val bean: FeedDetailBean? = null) : BaseSessionSortData() {

    init {
        isSticky = true
        // Set to one below Long.MAX_VALUE for every instance, rather than taken from any message.
        lastMsgTime = Long.MAX_VALUE - 1
    }

    override fun getId(): String {
        return "my_feed_notice"
    }

    override fun getPriority(): Int {
        return 999
    }
}
