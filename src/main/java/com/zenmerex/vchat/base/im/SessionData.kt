package com.zenmerex.vchat.base.im

import com.galravan.photon.im.PhotonIMSession
import com.zenmerex.vchat.base.MMKVUser
import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.zenmerex.vchat.base.bean.network.UserOnlineStatusBean
import com.zenmerex.vchat.base.data.cache.KAKAUserCache
import com.zenmerex.vchat.base.util.BeanUtil

/**
 * One conversation of the session list, read from the SDK's session and its last message. A
 * one-to-one chat with someone who is neither a friend nor matched is a hello (hi) session: it is
 * listed apart and takes no media.
 */
class SessionData : BaseSessionSortData() {
    var chatType: Int = 1
    var chatWith: String = ""
    var unreadCount: Int = 0
    var isIgnore: Boolean = false
    var atType: Int = 0
    var draft: String = ""
    var lastMsgId: String = ""
    var lastMsgStatus: Int = 0
    var lastMsgContent: String = ""
    var lastMessage: ChatData? = null
    var showMessage: ChatData? = null
    var source: String = ""
    var onlineStatusBean: UserOnlineStatusBean? = null
    var extra: Map<String, String> = emptyMap()
    /** The friend's newest feed shown on the row (IMSdkHelper keeps it in the session's extra). */
    var feedDetail: FeedDetailBean? = null

    override fun getId(): String = chatWith

    override fun getPriority(): Int = PRIORITY_SESSION

    fun convertFromPhotonIMSession(session: PhotonIMSession): SessionData {
        chatType = session.chatType
        chatWith = session.chatWith
        unreadCount = session.unreadCount
        isSticky = session.sticky
        isIgnore = session.ignoreAlert
        atType = session.atType
        extra = session.extra
        draft = session.extra["kaka.draft"] ?: ""
        feedDetail = session.extra["kaka.feed_cover"]?.let { BeanUtil.stringToFeed(it) }
        lastMsgTime = session.lastMsgTime
        lastMsgId = session.lastMsgId
        lastMsgStatus = session.lastMsgStatus
        lastMessage = session.lastMessage?.let { MessageHelper.convertFromPhotonIMMessage(it, false) }
        lastMsgContent = lastMessage?.let {
            if (it.itemType == 5) it.noticeText.toString() else it.getReplyStr(chatType == 2)
        } ?: ""
        return this
    }

    companion object {

        fun hasMatchMessage(chatWith: String): Boolean {
            return MMKVUser()?.decodeBool("im.match.$chatWith", false) == true
        }

        fun setIsMatchMessage(chatWith: String, chatType: Int, isMatch: Boolean = true) {
            MMKVUser()?.encode("im.match.$chatWith", isMatch)
        }

        fun setDailyRecommend(chatWith: String, chatType: Int, isDailyRecommend: Boolean) {
            MMKVUser()?.encode("im.daily_recommend.$chatWith", isDailyRecommend)
        }

        fun isHiSession(chatWith: String, chatType: Int): Boolean {
            return chatType == 1 && chatWith != "10000" && !hasMatchMessage(chatWith)
                    && KAKAUserCache.getUserIfIsFriend(chatWith) == null
        }

        fun needToConvertToHelloSession(chatWith: String, chatType: Int): Boolean {
            return isHiSession(chatWith, chatType)
        }

        fun canSendMediaMessage(chatWith: String, chatType: Int): Boolean {
            return isHiSession(chatWith, chatType)
        }
    }
}
