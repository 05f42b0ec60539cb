/*
 * Helpers that keep no state of their own and work over the account and a per-user MMKVUser store.
 * isShowFollow and getFollowToastString read a user's relation, and getRecommendCountString
 * formats counts. saveReadFollowFeed writes the marker that isUnreadFeed compares against.
 */
package com.zenmerex.vchat.follow

import com.zenmerex.vchat.base.MMKVUser
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.FriendStatus
import com.zenmerex.vchat.base.bean.UserInfoBean

/**
 * Follow rules shared by the user rows and the follow feed: when the follow button shows, the
 * toast after a follow, short counts, and the last follow feed read (per signed-in user).
 */
object FollowHelper {
    /**
     * The keys of the read marker; saveReadFollowFeed writes both of them, and isUnreadFeed reads
     * both.
     */
    private const val KEY_READ_FEED_ID = "user.follow.feed.read.id"
    private const val KEY_READ_FEED_TIME = "user.follow.feed.read.time"

    /**
     * The button shows for anyone else I don't follow yet: no relation, or a fan (following back
     * makes us friends).
     */
    fun isShowFollow(user: UserInfoBean?): Boolean {
        // A null user and the signed-in user never get the button.
        if (user == null || user.id == AccountManager.getLoginUserId()) return false
        return user.friendStatus == FriendStatus.NONE || user.friendStatus == FriendStatus.FANS
    }

    fun getFollowToastString(user: UserInfoBean?): String {
        // A null user counts as not a fan and gets the second message.
        return if (user?.isFans == true) "已互相关注，你们成为好友啦" else "关注成功"
    }

    /**
     * Counts from ten thousand on read as "1.2w".
     */
    fun getRecommendCountString(count: Long): String {
        if (count < 10000) return count.toString()
        // Shows one decimal and drops a trailing .0: 12345 gives 1.2w, while 19999 rounds to 2.0w
        // and shows as 2w.
        return String.format("%.1fw", count / 10000.0).replace(".0w", "w")
    }

    fun saveReadFollowFeed(feedId: String, timeStamp: Long) {
        MMKVUser()?.encode(KEY_READ_FEED_ID, feedId)
        // MMKVUser() is fetched for each write; when it returns null, nothing is saved.
        MMKVUser()?.encode(KEY_READ_FEED_TIME, timeStamp)
    }

    /**
     * A follow feed is unread when it is someone else's and newer than the last one read.
     */
    fun isUnreadFeed(feedId: String, timeStamp: Long, user: UserInfoBean?): Boolean {
        if (feedId.isEmpty() || user == null || user.id == AccountManager.getLoginUserId()) return false
        val kv = MMKVUser() ?: return false
        // Both must hold: a different id and a later time. With nothing saved yet the time
        // defaults to 0, so any positive timestamp passes the time test.
        return feedId != kv.decodeString(KEY_READ_FEED_ID, "") && timeStamp > kv.decodeLong(KEY_READ_FEED_TIME, 0L)
    }
}
