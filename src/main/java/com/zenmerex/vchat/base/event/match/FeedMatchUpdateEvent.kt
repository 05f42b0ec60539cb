/*
 * Event payload naming its source; it defaults to the match constant.
 */
package com.zenmerex.vchat.base.event.match

data class FeedMatchUpdateEvent(
    val source: String = MATCH
) {

    companion object {
        const val MATCH = "match"
        const val REFRESH_UNREAD = "refresh_unread"
    }
}
