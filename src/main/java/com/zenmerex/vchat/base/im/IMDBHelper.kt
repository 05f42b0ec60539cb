/*
 * Routes IM session and message reads and writes to PhotonIMDatabase, and user and group profile
 * reads and writes to the AppDatabase DAOs and KAKAUserCache. Suspend methods switch to
 * Dispatchers.IO. A few methods launch on appScope and return at once, and the rest run on the
 * caller's thread. Most profile reads first ask IMExtraInfoManager to check or fetch the entry,
 * then return what the DAO holds at that moment. Profile writes also put the saved bean into
 * KAKAUserCache. Raw Photon sessions become SessionData and messages become ChatData before they
 * are returned.
 */
package com.zenmerex.vchat.base.im

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galravan.photon.im.PhotonIMDatabase
import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.PhotonIMSession
import com.zenmerex.vchat.base.bean.GroupInfoBean
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.data.cache.KAKAUserCache
import com.zenmerex.vchat.base.data.db.AppDatabase
import com.zenmerex.vchat.base.data.db.GroupConverters
import com.zenmerex.vchat.base.im.event.GroupInfoChangeEvent
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.appScope
import com.zenmerex.vchat.base.util.ext.launchX
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * Keeps no mutable state, so every call goes straight to the singletons
 * PhotonIMDatabase.getInstance() and AppDatabase.getInstance().
 */
object IMDBHelper {

    /**
     * Passed as the page size by both session-list queries below, and used as the default count
     * for findChatMsgList.
     */
    const val PAGE_SIZE = 100

    /**
     * Reads one session page starting at anchor on the IO dispatcher and converts each
     * PhotonIMSession with convertFromPhotonIMSession.
     */
    suspend fun findSessionList(anchor: String, count: Int = PAGE_SIZE): List<SessionData> {
        return withContext(Dispatchers.IO) {
            val rawList = PhotonIMDatabase.getInstance().findSessionListPage(
                anchor,
                PAGE_SIZE
            )
            // A null page from the database becomes an empty list, so callers never get null.
            rawList?.run {
                val sessionList = arrayListOf<SessionData>()
                forEach {
                    sessionList.add(SessionData().convertFromPhotonIMSession(it))
                }
                sessionList
            } ?: run {
                emptyList()
            }
        }
    }

    suspend fun isSessionSticky(
        chatType: Int,
        chatWith: String,
    ) :Boolean {
        return withContext(Dispatchers.IO) {
            WowoLog.i("duanqing isSessionSticky")
            return@withContext PhotonIMDatabase.getInstance().isSessionSticky(chatType, chatWith)
        }
    }

    /**
     * A missing extra gives an empty string, not null, even though the return type allows null.
     */
    suspend fun getSessionExtra(
        chatType: Int,
        chatWith: String,
        key: String
    ): String? {
        return withContext(Dispatchers.IO) {
            WowoLog.i("duanqing getSessionExtra")
            // Any stored value is turned into text with toString(), so non-string extras come back
            // in their string form.
            PhotonIMDatabase.getInstance().getSessionExtraValue(
                chatType,
                chatWith,
                key
            )?.toString() ?: ""
        }
    }

    suspend fun setSessionExtra(
        chatType: Int,
        chatWith: String,
        key: String,
        value: String
    ) {
        withContext(Dispatchers.IO) {
            WowoLog.i("duanqing setSessionExtra")
            PhotonIMDatabase.getInstance()
                .setSessionExtraValue(
                    chatType,
                    chatWith,
                    key,
                    value
                )
        }
    }

    /**
     * The literal arguments are passed to the library unchanged. Any change to them changes which
     * sessions are counted.
     */
    suspend fun getTotalUnreadCount(): Int {
        return withContext(Dispatchers.IO) {
            return@withContext PhotonIMDatabase.getInstance()
                .getTotalUnreadCount(
                    true,
                    listOf(2, 1)
                )
        }
    }

    /**
     * Not a suspend function and does not switch dispatcher, so the batch save runs on the
     * caller's thread.
     */
    fun saveSessionList(list: List<PhotonIMSession>) {
        WowoLog.i("duanqing saveSessionList")
        return PhotonIMDatabase.getInstance().saveSessionBatch(list)
    }

    /**
     * Returns null when no session matches chatType and chatWith. Otherwise returns the converted
     * SessionData.
     */
    suspend fun findSession(chatType: Int, chatWith: String): SessionData? {
        return withContext(Dispatchers.IO) {
            val rawSession =
                PhotonIMDatabase.getInstance()
                    .findSession(chatType, chatWith)
            rawSession?.run {
                SessionData().convertFromPhotonIMSession(this)
            } ?: run {
                null
            }
        }
    }

    /**
     * Runs the lookup on the caller's thread. Null means no message with that msgId is stored in
     * that chat.
     */
    fun getMsg(
        chatType: Int,
        chatWith: String,
        msgId: String,
    ): PhotonIMMessage? {
        WowoLog.i("duanqing getMsg")
        return PhotonIMDatabase.getInstance()
            .findMessage(
                chatType,
                chatWith,
                msgId
            )
    }

    /**
     * Builds a Parameters object with only from set, so the count covers every message in the chat
     * sent by that id.
     */
    fun getMessageCountWithFrom(
        chatType: Int,
        chatWith: String,
        from: String
    ): Int {
        return PhotonIMDatabase.getInstance().getMessageCountByParam(
            chatType,
            chatWith,
            PhotonIMDatabase.Parameters().apply { this.from = from }
        )
    }

    /**
     * Fire-and-forget: the delete runs on appScope with IO. The returned Job lets a caller join it
     * before reading the chat again.
     */
    fun deleteMsg(
        chatType: Int,
        chatWith: String,
        msgId: String
    ): Job {
        return appScope.launchX(Dispatchers.IO) {
            WowoLog.i("duanqing deleteMsg")
            PhotonIMDatabase.getInstance()
                .deleteMessage(
                    chatType,
                    chatWith,
                    msgId
                )
        }

    }

    /**
     * Steps run in order: delete the Photon session, then its cover, then, only when messages are
     * cleared too, reset the match flag.
     */
    suspend fun deleteSession(chatType: Int, chatWith: String, isClearChatMessage: Boolean) {
        withContext(Dispatchers.IO) {
            WowoLog.i("duanqing deleteSession")
            PhotonIMDatabase.getInstance().deleteSession(chatType, chatWith, isClearChatMessage)
            IMSdkHelper.deleteCoverForSession(chatWith, chatType)
            if (isClearChatMessage) {
                //清空消息也要设置isMatchMessage为false
                SessionData.setIsMatchMessage(chatWith, chatType, false)
            }
        }
    }

    /**
     * Returns null when AppDatabase has no instance. The list holds only ids found in the DAO.
     */
    fun getUserProfileList(ids: List<String>): List<UserInfoBean>? {
        WowoLog.i("duanqing getUserProfileList")
        return AppDatabase.getInstance()?.userProfileDao()
            ?.findUsersById(ids)
    }

    /**
     * Runs on the caller's thread. The cache is filled first, so cache readers see the users
     * before the DAO insert finishes.
     */
    fun saveUserList(list: List<UserInfoBean>) {
        WowoLog.i("duanqing saveUserList")
        list.forEach { userProfileBean ->
            KAKAUserCache.insert(
                userProfileBean.id,
                userProfileBean
            )
        }
        AppDatabase.getInstance()?.userProfileDao()
            ?.insertAll(list)
    }

    /**
     * Returns at once. The DAO insert and then the cache insert happen later on appScope, so an
     * immediate cache read may still miss this user.
     */
    fun saveUserProfile2(userProfileBean: UserInfoBean) {
        WowoLog.i("duanqing saveUserProfile2:" + userProfileBean.id)
        appScope.launchX(Dispatchers.IO) {
            AppDatabase.getInstance()?.userProfileDao()
                ?.insert(userProfileBean)
            KAKAUserCache.insert(
                userProfileBean.id,
                userProfileBean
            )
        }
    }

    /**
     * Updates the cache on the caller's context right away, then suspends until the DAO insert on
     * IO returns.
     */
    suspend fun saveUserProfile(userProfileBean: UserInfoBean) {
        WowoLog.i("duanqing saveUserProfile:" + userProfileBean.id)
        KAKAUserCache.insert(
            userProfileBean.id,
            userProfileBean
        )
        withContext(Dispatchers.IO) {
            AppDatabase.getInstance()?.userProfileDao()
                ?.insert(userProfileBean)

        }

    }

    /**
     * Triggers the existence check, then returns the DAO LiveData. The result is null when
     * AppDatabase has no instance.
     */
    fun getUserProfile(id: String): LiveData<UserInfoBean?>? {
        WowoLog.i("duanqing getUserProfile:" + id)
        IMExtraInfoManager.checkUserProfileIsExists(id)
        return AppDatabase.getInstance()?.userProfileDao()
            ?.findById(id)
    }

    fun getUserProfile2(id: String): UserInfoBean? {
        WowoLog.i("duanqing getUserProfile2:" + id)
        IMExtraInfoManager.checkUserProfileIsExists(id)
        return AppDatabase.getInstance()?.userProfileDao()
            ?.findById2(id)
    }

    /**
     * Unlike getUserProfile, this always calls IMExtraInfoManager.getUserProfileId instead of the
     * existence check before returning the DAO LiveData.
     */
    fun getNewUserProfile(id: String): LiveData<UserInfoBean?>? {
        WowoLog.i("duanqing getUserProfile:" + id)
        //需要强制拉取
        IMExtraInfoManager.getUserProfileId(id)
        return AppDatabase.getInstance()?.userProfileDao()
            ?.findById(id)
    }

    /**
     * The DAO stores the remark list as one string. A null string, for example when the database
     * is missing, is passed on to the converter as it is.
     */
    fun getGroupRemarkList(gid: String): Map<String, String> {
        WowoLog.i("duanqing getGroupRemarkList:" + gid)
        IMExtraInfoManager.checkGroupProfileIsExists(gid)
        val nickNameListStr = AppDatabase.getInstance()?.groupProfileDao()
            ?.findGroupRemarkList(gid)
        return GroupConverters().toRemarkList(nickNameListStr)
    }

    /**
     * Reuses the remark converter on the stored color string and, unlike getGroupRemarkList, does
     * not run the group existence check.
     */
    fun getGroupColorList(gid: String): Map<String, String> {
        WowoLog.i("duanqing getGroupColorList:" + gid)
        val colorListStr = AppDatabase.getInstance()?.groupProfileDao()
            ?.findGroupColorList(gid)
        return GroupConverters().toRemarkList(colorListStr)
    }

    /**
     * Falls back to a fresh MutableLiveData with no value when AppDatabase is missing, so
     * observers get a non-null object that never emits.
     */
    fun getGroupProfile(gid: String): LiveData<GroupInfoBean> {
        WowoLog.i("duanqing getGroupProfile:" + gid)
        IMExtraInfoManager.checkGroupProfileIsExists(gid)
        return AppDatabase.getInstance()?.groupProfileDao()
            ?.findById(gid) ?: MutableLiveData()
    }

    fun getGroupProfile2(gid: String): GroupInfoBean? {
        WowoLog.i("duanqing getGroupProfile2:" + gid)
        IMExtraInfoManager.checkGroupProfileIsExists(gid)
        return AppDatabase.getInstance()?.groupProfileDao()
            ?.findById2(gid)
    }

    /**
     * The group bean goes into the cache under its gid. The owner and member beans are only
     * written to the DAO, not the cache.
     */
    suspend fun saveGroupProfile(groupInfoBean: GroupInfoBean) {
        WowoLog.i("duanqing saveGroupProfile:" + groupInfoBean.gid)
        KAKAUserCache.insert(groupInfoBean.gid, groupInfoBean)
        withContext(Dispatchers.IO) {
            // The change event is posted before any database write. A subscriber that reads
            // groupProfileDao when it receives the event may still see the previous row.
            EventBus.getDefault().post(
                GroupInfoChangeEvent(groupInfoBean)
            )
            // Suspends 50 ms on IO between the event post and the writes. Owner, then members,
            // then the group row are inserted after it.
            delay(50)
            AppDatabase.getInstance()?.userProfileDao()
                ?.insert(groupInfoBean.owner)
            AppDatabase.getInstance()
                ?.userProfileDao()
                ?.insertAll(groupInfoBean.memberList)
            AppDatabase.getInstance()?.groupProfileDao()
                ?.insert(groupInfoBean)
            WowoLog.i("duanqing saveGroupProfile:" + groupInfoBean.gid + " finish")
        }
    }

    /**
     * Runs on the caller's thread with no dispatcher switch.
     */
    fun updateSessionIgnoreAlert(
        chatType: Int,
        chatWith: String,
        isIgnore: Boolean
    ) {
        WowoLog.i("duanqing updateSessionIgnoreAlert")
        PhotonIMDatabase.getInstance().updateSessionIgnoreAlert(
            chatType,
            chatWith,
            isIgnore
        )
    }

    /**
     * Synchronous existence check against PhotonIMDatabase for the chatType and chatWith pair.
     */
    fun isSessionExit(chatType: Int, chatWith: String): Boolean {
        WowoLog.i("duanqing isSessionExit")
        return PhotonIMDatabase.getInstance().isSessionExist(chatType, chatWith)

    }

    suspend fun getSessionUnreadCount(chatType: Int, chatWith: String): Int {
        return withContext(Dispatchers.IO) {
            WowoLog.i("duanqing getSessionUnreadCount")
            PhotonIMDatabase.getInstance().getSessionUnreadCount(chatType, chatWith)
        }
    }

    /**
     * The draft lives under the "kaka.draft" key of the session's extras. No extras map or no such
     * key both give an empty string.
     */
    suspend fun getSessionDraft(chatType: Int, chatWith: String): String {
        return withContext(Dispatchers.IO) {
            WowoLog.i("duanqing getSessionDraft")
            PhotonIMDatabase.getInstance().getSessionExtra(chatType, chatWith)?.run {
                this["kaka.draft"] ?: ""
            } ?: ""

        }

    }

    fun updateSessionSticky(chatType: Int, chatWith: String, isSticky: Boolean) {
        WowoLog.i("duanqing updateSessionSticky")
        PhotonIMDatabase.getInstance()
            .updateSessionSticky(chatType, chatWith, isSticky)
    }

    /**
     * Read-modify-write of the whole extras map. For example, extras {a=1} with draft "hi" become
     * {a=1, kaka.draft=hi}, so other keys survive.
     */
    fun updateSessionDraft(chatType: Int, chatWith: String, draft: String) {
        WowoLog.i("duanqing updateSessionDraft")
        // An absent map starts a new empty one, so the first draft creates the extras.
        val extraMap = PhotonIMDatabase.getInstance().getSessionExtra(chatType, chatWith) ?: mutableMapOf()
        extraMap["kaka.draft"] = draft
        PhotonIMDatabase.getInstance()
            .updateSessionExtra(
                chatType,
                chatWith,
                extraMap
            )
    }

    /**
     * Does nothing when the session does not exist, so no session row is created just to hold a
     * count.
     */
    suspend fun updateSessionUnreadCount(chatType: Int, chatWith: String, unReadCount: Int) {
        WowoLog.i("duanqing updateSessionUnreadCount")
        withContext(Dispatchers.IO) {
            // For chatType 2 the @ type is reset to 0 before the unread count is written.
            if (PhotonIMDatabase.getInstance().isSessionExist(chatType, chatWith)) {
                //群聊的话,清除@属性信息
                if (chatType == 2) {
                    PhotonIMDatabase.getInstance()
                        .updateSessionAtType(
                            chatType,
                            chatWith,
                            0
                        )
                }
                PhotonIMDatabase.getInstance()
                    .updateSessionUnreadCount(
                        chatType,
                        chatWith,
                        unReadCount
                    )
            }

        }

    }

    /**
     * Reconciles the stored friends with the fresh list. With stored friends {A,B} and info {B,C},
     * A is refetched through the API, and B and C are cached and inserted.
     */
    suspend fun saveFriendUserList(info: List<UserInfoBean>) {
        WowoLog.i("duanqing saveFriendUserList:" + info.size)
        withContext(Dispatchers.IO) {
            // The stored friends are read before the insert, so the comparison is against the old
            // set.
            val allFriends =
                AppDatabase.getInstance()?.userProfileDao()?.getAllFriends()
            allFriends?.forEach {
                // Matches by id only, so a friend is refetched only when its id is missing from
                // info.
                val f = info.find { item -> item.id == it.id }
                if (f == null) {
                    //把不是好友的user的关联数据更新一下
                    IMExtraInfoManager.getUserProfileForApi(it.id)
                }
            }
            info.forEach {
                KAKAUserCache.insert(
                    it.id,
                    it
                )
            }
            AppDatabase.getInstance()?.userProfileDao()?.insertAll(info)
        }
    }

    /**
     * Null when AppDatabase has no instance. Otherwise returns whatever getAllFriends holds.
     */
    suspend fun findAllFriendList(): List<UserInfoBean>? {
        return withContext(Dispatchers.IO) {
            WowoLog.i("duanqing findAllFriendList")
            AppDatabase.getInstance()?.userProfileDao()?.getAllFriends()
        }
    }

    /**
     * Loads count messages around anchorMsgId, converts each through MessageHelper, and returns an
     * empty list when the query gives null.
     */
    suspend fun findChatMsgList(
        chatType: Int,
        chatWith: String,
        anchorMsgId: String,
        count: Int = PAGE_SIZE
    ): List<ChatData> {
        return withContext(Dispatchers.IO) {
            val rawList = PhotonIMDatabase.getInstance()
                .findMessageListByMsgType(
                    chatType,
                    chatWith,
                    mutableListOf(),
                    0,
                    0,
                    anchorMsgId,
                    count,
                    true
                )
            rawList?.run {
                val chatList = arrayListOf<ChatData>()
                forEach {
                    chatList.add(MessageHelper.convertFromPhotonIMMessage(it))
                    // Runs a profile existence check for the sender of every loaded message, so a
                    // page of 100 messages makes 100 check calls.
                    IMExtraInfoManager.checkUserProfileIsExists(it.from)
                }
                chatList
            } ?: run {
                emptyList()
            }
        }
    }

    /**
     * Only the single page fetched here with PAGE_SIZE is filtered, so sessions outside it are not
     * considered.
     */
    suspend fun findHelloSessionList(limit: Int = Int.MAX_VALUE): List<SessionData> {
        return withContext(Dispatchers.IO) {
            val sessionList = PhotonIMDatabase.getInstance().findSessionListPage("", PAGE_SIZE)
            sessionList?.run {
                // SessionData.needToConvertToHelloSession decides, per chatWith and chatType,
                // which sessions are kept. Only the kept ones are converted.
                val filtered = sessionList.filter {
                    SessionData.needToConvertToHelloSession(it.chatWith, it.chatType)
                }
                val helloSessionList = arrayListOf<SessionData>()
                filtered.forEach {
                    helloSessionList.add(SessionData().convertFromPhotonIMSession(it))
                }
                helloSessionList
            } ?: run {
                emptyList()
            }
        }
    }
}
