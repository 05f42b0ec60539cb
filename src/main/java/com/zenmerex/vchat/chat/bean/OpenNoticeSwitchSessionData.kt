/*
 * A sticky session-list entry with id "open_notice". Its priority of 1000 and lastMsgTime of
 * Long.MAX_VALUE sit just above the follow-user entry's 999 and Long.MAX_VALUE - 1.
 */
package com.zenmerex.vchat.chat.bean

import com.zenmerex.vchat.base.im.BaseSessionSortData

class OpenNoticeSwitchSessionData: BaseSessionSortData() {
    init {
        isSticky = true
        lastMsgTime = Long.MAX_VALUE
    }
    override fun getId(): String {
        return "open_notice"
    }

    override fun getPriority(): Int {
        return 1000
    }
}
