/*
 * Builds report page links by appending a query to the base address stored under "app.reportLink".
 * Type 1 is a user, type 2 a private or group chat, type 3 a feed and type 4 a comment. The base
 * is read again on every call, and the id is inserted as given.
 */
package com.zenmerex.vchat.utils

import com.zenmerex.vchat.base.MMKVDefault

object ReportHelper {

    fun getReportUserLink(id: String): String {
        return MMKVDefault().decodeString("app.reportLink", "") + "?type=1&remote_id=${id}"
    }

    fun getReportSingleChatLink(id: String): String {
        return MMKVDefault().decodeString("app.reportLink", "") + "?type=2&chat_type=user&chat_id=${id}"
    }

    fun getReportGroupChatLink(id: String): String {
        return MMKVDefault().decodeString("app.reportLink", "") + "?type=2&chat_type=group&chat_id=${id}"
    }

    fun getReportFeedLink(id: String): String {
        return MMKVDefault().decodeString("app.reportLink", "") + "?type=3&feed_id=${id}"
    }

    fun getReportCommentLink(id: String): String {
        return MMKVDefault().decodeString("app.reportLink", "") + "?type=4&comment_id=${id}"
    }
}
