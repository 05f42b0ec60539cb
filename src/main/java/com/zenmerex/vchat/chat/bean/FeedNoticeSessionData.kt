/*
 * A fixed session-list entry with id "feed_notice" and priority 500, holding a count, a
 * description, a like flag, rich content and a name.
 */
package com.zenmerex.vchat.chat.bean

import com.zenmerex.vchat.base.im.BaseSessionSortData

class FeedNoticeSessionData: BaseSessionSortData() {
    var num = 0
    var des = ""
    var isLike = false
    var richContent = ""
    var name = ""
    override fun getId(): String {
        return "feed_notice"
    }

    override fun getPriority(): Int {
        return 500
    }
}
