/*
 * A sticky session-list entry with id "follow_user" and priority 999 that carries a followed
 * user's latest feed.
 */
package com.zenmerex.vchat.chat.bean

import com.zenmerex.vchat.base.im.BaseSessionSortData

class FollowUserFeedSessionData : BaseSessionSortData() {
    var des = ""
    var cover = ""
    var feedId = ""
    var feedTime = 0L

    init {
        isSticky = true
        // This value is one below the Long.MAX_VALUE used by the open-notice entry.
        lastMsgTime = Long.MAX_VALUE - 1
    }

    /**
     * A non-empty cover is the only signal of an unread feed.
     */
    fun hasUnread(): Boolean {
        return cover.isNotEmpty()
    }

    override fun getId(): String {
        return "follow_user"
    }

    override fun getPriority(): Int {
        return 999
    }
}
