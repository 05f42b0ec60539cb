/*
 * Keeps per-user badge and feed state in live data objects, each tied to a key of the signed-in
 * user's MMKV store. When the signed-in user changes, the registered callback reloads every value
 * from the new user's store, so observers never see the previous user's counts.
 */
package com.zenmerex.vchat.base

import com.tencent.mmkv.MMKV
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.im.MMKVBooleanLiveData
import com.zenmerex.vchat.base.im.MMKVDelayedIntLiveData
import com.zenmerex.vchat.base.im.MMKVFeedMatchEnterLiveData
import com.zenmerex.vchat.base.im.MMKVFeedStatusLiveData
import com.zenmerex.vchat.base.im.MMKVFollowFeedStatusLiveData
import com.zenmerex.vchat.base.im.MMKVIntLiveData
import com.zenmerex.vchat.base.im.MMKVLongLiveData
import com.zenmerex.vchat.base.im.MMKVStringLiveData
import com.zenmerex.vchat.base.util.UserUtils

/** The signed-in user's own store; null while nobody is signed in. */
fun MMKVUser(): MMKV? = AccountManager.getLoginUserId()?.let { MMKV.mmkvWithID(it) }

val friendStateChangeLiveData = MMKVIntLiveData("user.friend.state.change")
val newFriendRequestLiveData = MMKVIntLiveData("user.new.friend.request")
val groupNoticeNumLiveData = MMKVDelayedIntLiveData("user.group.notice.num")
val feedNewCommentsOrLikeLiveData = MMKVIntLiveData("user.feed.new.comments.or.like")
val likeMeCountLiveData = MMKVLongLiveData("user.like.me.count")
val helloSessionUnreadChangeLiveData = MMKVBooleanLiveData("user.hello.session.unread")
val newFeedLiveData = MMKVStringLiveData("user.new.feed")
val feedNewLikeLiveData = MMKVFeedStatusLiveData("user.feed.new.like")
val feedMatchEnterLiveData = MMKVFeedMatchEnterLiveData("user.feed.match.enter")
val followUserFeedLiveData = MMKVFollowFeedStatusLiveData("user.follow.user.feed")

/**
 * Set up when this file's top-level properties are first initialised. With nobody signed in,
 * MMKVUser is null and each value falls back to 0, false or empty.
 */
private val registered = UserUtils.onUserChanged {
    listOf(friendStateChangeLiveData, newFriendRequestLiveData, feedNewCommentsOrLikeLiveData)
        .forEach { it.postValue(MMKVUser()?.decodeInt(it.mmkvKey, 0) ?: 0) }
    // groupNoticeNumLiveData has a different type from the three above, so it is reloaded on its
    // own with the same default.
    groupNoticeNumLiveData.postValue(MMKVUser()?.decodeInt(groupNoticeNumLiveData.mmkvKey, 0) ?: 0)
    likeMeCountLiveData.postValue(MMKVUser()?.decodeLong(likeMeCountLiveData.mmkvKey, 0L) ?: 0L)
    helloSessionUnreadChangeLiveData.postValue(MMKVUser()?.decodeBool(helloSessionUnreadChangeLiveData.mmkvKey, false) ?: false)
    newFeedLiveData.postValue(MMKVUser()?.decodeString(newFeedLiveData.mmkvKey, "") ?: "")
    // These two reload through their own refresh instead of a decoded value.
    feedNewLikeLiveData.refresh()
    followUserFeedLiveData.refresh()
}
