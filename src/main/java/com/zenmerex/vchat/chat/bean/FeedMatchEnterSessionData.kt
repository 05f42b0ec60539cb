/*
 * A fixed session-list entry with id "feed_match" and priority 500, carrying a count and a
 * description.
 */
package com.zenmerex.vchat.chat.bean

import com.zenmerex.vchat.base.im.BaseSessionSortData

class FeedMatchEnterSessionData: BaseSessionSortData() {
    var num = 0
    var des = ""
    override fun getId(): String {
        return "feed_match"
    }

    override fun getPriority(): Int {
        return 500
    }
}
