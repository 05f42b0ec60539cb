/*
 * Gives short names to response types so call sites need not spell out the generic wrapper. Each
 * alias is only a name: a value of AdData is a WResponse of BannerListBean, and the two types can
 * be used in place of each other, so changing an alias changes every signature that uses it.
 * Nearly every alias wraps one bean in WResponse; two differ in form.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.bean.ChatSessionListWrap
import com.zenmerex.vchat.base.bean.WResponse
import com.zenmerex.vchat.base.bean.network.ContactListBean
import com.zenmerex.vchat.base.bean.network.UserListBean
import com.zenmerex.vchat.base.bean.network.banner.BannerListBean
import com.zenmerex.vchat.base.bean.network.feed.FeedCommentListBean
import com.zenmerex.vchat.base.bean.network.feed.FeedMatchListBean
import com.zenmerex.vchat.base.bean.network.feed.FeedMatchUnreadCount
import com.zenmerex.vchat.base.bean.network.follow.FansUserList
import com.zenmerex.vchat.base.bean.network.follow.FollowRecommendBean
import com.zenmerex.vchat.base.bean.network.follow.FollowUserFeedList
import com.zenmerex.vchat.base.bean.network.follow.FollowUserList
import com.zenmerex.vchat.base.bean.network.like.CardListBean
import com.zenmerex.vchat.base.bean.network.notify.FansState

/** The responses that the one-function calls of this package name, as WService returns them. */
typealias AdData = WResponse<BannerListBean>
typealias CardData = WResponse<CardListBean>
typealias ChatSessionList = WResponse<ChatSessionListWrap>
typealias ContactListData = WResponse<ContactListBean>
/**
 * EffectConfig is a bare String, with no WResponse around it.
 */
typealias EffectConfig = String
typealias FansListData = WResponse<FansUserList>
typealias FansStateData = WResponse<FansState>
typealias FeedCommentListData = WResponse<FeedCommentListBean>
typealias FeedMatchListData = WResponse<FeedMatchListBean>
typealias FeedMatchRedPoint = WResponse<FeedMatchUnreadCount>
typealias FollowFeedListData = WResponse<FollowUserFeedList>
typealias FollowListData = WResponse<FollowUserList>
/**
 * The only alias whose payload is a List rather than a single bean.
 */
typealias FollowRecommendListData = WResponse<List<FollowRecommendBean>>
typealias FriendListData = WResponse<UserListBean>
