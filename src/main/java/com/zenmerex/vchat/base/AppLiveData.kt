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

/** The signed-in user's own store; null while nobody is signed in. */
fun MMKVUser(): MMKV? = AccountManager.getLoginUserId()?.let { MMKV.mmkvWithID(it) }

val friendStateChangeLiveData by lazy { MMKVIntLiveData("user.friend.state.change") }
val newFriendRequestLiveData by lazy { MMKVIntLiveData("user.new.friend.request") }
val groupNoticeNumLiveData by lazy { MMKVDelayedIntLiveData("groupnotice") }
val feedNewCommentsOrLikeLiveData by lazy { MMKVIntLiveData("user.feed.new.comments.or.like") }
val likeMeCountLiveData by lazy { MMKVLongLiveData("user.like.me.count") }
val helloSessionUnreadChangeLiveData by lazy { MMKVBooleanLiveData("user.hello.session.unread") }
val newFeedLiveData by lazy { MMKVStringLiveData("user.new.feed") }
val feedNewLikeLiveData by lazy { MMKVFeedStatusLiveData("user.feed.new.like") }
val feedMatchEnterLiveData by lazy { MMKVFeedMatchEnterLiveData("user.feed.match.recommend") }
val followUserFeedLiveData by lazy { MMKVFollowFeedStatusLiveData("user.follow.user.feed") }
