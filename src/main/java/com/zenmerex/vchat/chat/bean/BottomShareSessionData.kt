/*
 * Describes a session-list entry with the fixed id "bottom_share" and priority 1, holding a title
 * and description.
 */
package com.zenmerex.vchat.chat.bean

import com.zenmerex.vchat.base.im.BaseSessionSortData

class BottomShareSessionData : BaseSessionSortData() {

    var title:String = ""
    var des:String = ""

    override fun getId(): String {
        return "bottom_share"
    }

    override fun getPriority(): Int {
        return 1
    }

}
