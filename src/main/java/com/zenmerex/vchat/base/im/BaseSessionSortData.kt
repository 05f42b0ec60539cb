/*
 * Abstract base for session list entries. Each subclass supplies an id and a priority, and the
 * base adds a last-message time and a sticky flag. getOrderTime returns lastMsgTime unless a
 * subclass overrides it.
 */
package com.zenmerex.vchat.base.im

abstract class BaseSessionSortData {
    abstract fun getId() : String
    abstract fun getPriority() : Int
    var lastMsgTime = 0L

    var isSticky = false

    /**
     * Subclasses may override this to order by some time other than the last message.
     */
    open fun getOrderTime(): Long = lastMsgTime

    companion object {
        const val PRIORITY_BOTTOM_SHARE = 1
        const val PRIORITY_FRIEND_TAG = 2
        /**
         * Several priorities share the value 500, so those entry kinds tie on priority.
         */
        const val PRIORITY_FEED_MATCH = 500
        const val PRIORITY_OPEN_NOTICE = 1000
        const val PRIORITY_SESSION = 500
        const val PRIORITY_GROUP_NOTICE = 500
        const val PRIORITY_FEED_NOTICE = 500
        const val PRIORITY_HELLO_NOTICE = 500
        const val PRIORITY_MY_FOLLOW_FEED_NOTICE = 999

        const val ID_BOTTOM_SHARE = "bottom_share"
        const val ID_FEED_MATCH = "feed_match"
        const val ID_OPEN_NOTICE = "open_notice"
        const val ID_GROUP_NOTICE = "group_notice"
        const val ID_FEED_NOTICE = "feed_notice"
        const val ID_FOLLOW_USER_FEED = "follow_user"
        const val ID_MY_FEDD_NOTICE = "my_feed_notice"
        const val ID_HELLO_NOTICE = "hello_notice"


    }
}
