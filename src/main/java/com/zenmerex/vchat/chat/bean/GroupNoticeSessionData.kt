/*
 * A fixed session-list entry with id "group_notice" and priority 500, carrying a count and a
 * description.
 */
package com.zenmerex.vchat.chat.bean

import com.zenmerex.vchat.base.im.BaseSessionSortData

class GroupNoticeSessionData: BaseSessionSortData() {
    var num = 0
    var des = ""
    override fun getId(): String {
        return "group_notice"
    }

    override fun getPriority(): Int {
        return 500
    }
}
