package com.zenmerex.vchat.session

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galravan.photon.im.PhotonIMSession
import com.zenmerex.vchat.base.MMKVUser
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.bean.network.GroupNoticeBean
import com.zenmerex.vchat.base.bean.network.UserOnlineStatusBean
import com.zenmerex.vchat.base.bean.network.share.ShareListBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.chat.GetChatSessionListUseCase
import com.zenmerex.vchat.base.domain.profile.UserOnlineStatusUseCase
import com.zenmerex.vchat.base.im.IMDBHelper
import com.zenmerex.vchat.base.im.SessionData
import com.zenmerex.vchat.base.util.ErrorDialogHelper
import com.zenmerex.vchat.base.util.IContextWrap
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.chat.bean.HelloNoticeSessionData

/**
 * The Message tab's data: pages of sessions from the local IM store (hello sessions are kept out
 * and summed up in one hello notice row), single sessions as the store reports them, the unread
 * total, the latest group notice and the chat partners' online states.
 */
class SessionViewModel : ViewModel() {
    private var anchor = ""
    private val sessionListResult = MutableLiveData<List<SessionData>>()
    private val addSession = MutableLiveData<SessionData>()
    private val updateSession = MutableLiveData<SessionData>()
    private val totalUnreadCount = MutableLiveData<Int>()
    private val groupNoticeLiveData = MutableLiveData<GroupNoticeBean>()
    private val helloNoticeSession = MutableLiveData<HelloNoticeSessionData>()
    private val onlineStatus = MutableLiveData<WResult<Map<String, UserOnlineStatusBean>>>()
    private val onlineStatusUseCase = UserOnlineStatusUseCase(WRepository)
    private val shareConfig = MutableLiveData<WResult<ShareListBean>>()
    private val chatSessionListUseCase = GetChatSessionListUseCase(WRepository)

    fun getSessionListResult(): LiveData<List<SessionData>> = sessionListResult
    fun getAddSession(): LiveData<SessionData> = addSession
    fun getUpdateSession(): LiveData<SessionData> = updateSession
    fun getTotalUnreadCount(): LiveData<Int> = totalUnreadCount
    fun getGroupNoticeLiveData(): LiveData<GroupNoticeBean> = groupNoticeLiveData
    fun getHelloNoticeSession(): LiveData<HelloNoticeSessionData> = helloNoticeSession
    fun getOnlineStatus(): LiveData<WResult<Map<String, UserOnlineStatusBean>>> = onlineStatus
    fun getShareConfig(): LiveData<WResult<ShareListBean>> = shareConfig

    fun setAnchor(anchor: String) {
        this.anchor = anchor
    }

    /** The next page after the anchor; "" starts again from the top. */
    fun getSessionList() {
        viewModelScope.launchX {
            val page = IMDBHelper.findSessionList(anchor)
            page.lastOrNull()?.let { anchor = it.chatWith }
            sessionListResult.value = page.filterNot { SessionData.needToConvertToHelloSession(it.chatWith, it.chatType) }
        }
    }

    /** A feed shown on the rows may have changed: the list is read again from the top. */
    fun updateSessionFeed() {
        anchor = ""
        getSessionList()
    }

    /**
     * The server's session list, on a device this account has not used before: the sessions
     * missing here are added with their profiles, and the store reports each new one.
     */
    fun getSessionListFromApi(contextWrap: IContextWrap) {
        viewModelScope.launchX {
            when (val result = chatSessionListUseCase.executeNow(1)) {
                is WResult.Success -> {
                    val sessions = result.data.list.map { bean ->
                        bean.user?.let { IMDBHelper.saveUserProfile(it) }
                        bean.group?.let { IMDBHelper.saveGroupProfile(it) }
                        PhotonIMSession().apply {
                            chatType = if (bean.group != null) 2 else 1
                            chatWith = bean.chatId
                            lastMsgTime = bean.timestamp * 1000L
                        }
                    }.filterNot { IMDBHelper.isSessionExit(it.chatType, it.chatWith) }
                    IMDBHelper.saveSessionList(sessions)
                    MMKVUser()?.encode("user.get.session.list", false)
                }
                is WResult.Error -> ErrorDialogHelper.dealWithError(contextWrap, result)
                else -> {}
            }
        }
    }

    fun addSession(chatType: Int, chatWith: String) = loadSession(chatType, chatWith, addSession)

    fun updateSession(chatType: Int, chatWith: String) = loadSession(chatType, chatWith, updateSession)

    private fun loadSession(chatType: Int, chatWith: String, target: MutableLiveData<SessionData>) {
        viewModelScope.launchX {
            val session = IMDBHelper.findSession(chatType, chatWith) ?: return@launchX
            if (SessionData.needToConvertToHelloSession(chatWith, chatType)) {
                refreshHelloNotice()
            } else {
                target.value = session
            }
        }
    }

    fun refreshTotalUnreadCount() {
        viewModelScope.launchX {
            totalUnreadCount.value = IMDBHelper.getTotalUnreadCount()
        }
    }

    /** Hello sessions as one row: their unread sum and the newest one's last message. */
    fun refreshHelloNotice() {
        viewModelScope.launchX {
            val hello = IMDBHelper.findHelloSessionList()
            val newest = hello.maxByOrNull { it.lastMsgTime } ?: return@launchX
            helloNoticeSession.value = HelloNoticeSessionData().apply {
                num = hello.sumOf { it.unreadCount }
                des = newest.lastMsgContent
                lastMsgTime = newest.lastMsgTime
            }
        }
    }

    /** The latest group notice IMExtraInfoManager stored, if any. */
    fun getGroupNotice() {
        val json = MMKVUser()?.getString("groupnotice", "")
        if (json.isNullOrEmpty()) return
        WowoKit.moshi.adapter(GroupNoticeBean::class.java).fromJson(json)?.let { groupNoticeLiveData.value = it }
    }

    /** Sessions muted in the settings: their rows stop alerting. */
    fun updateIgnoreAlertList(userList: List<String>, groupList: List<String>) {
        viewModelScope.launchX {
            userList.forEach { IMDBHelper.updateSessionIgnoreAlert(1, it, true) }
            groupList.forEach { IMDBHelper.updateSessionIgnoreAlert(2, it, true) }
        }
    }

    /** ids: user ids joined with commas. */
    fun refreshOnlineStatus(ids: String) {
        if (ids.isEmpty()) return
        viewModelScope.launchX {
            onlineStatusUseCase(ids, onlineStatus)
        }
    }

    /** Removes the row; with clearMessages its chat history goes too. */
    fun deleteSession(sessionData: SessionData, clearMessages: Boolean) {
        viewModelScope.launchX {
            IMDBHelper.deleteSession(sessionData.chatType, sessionData.chatWith, clearMessages)
            refreshTotalUnreadCount()
        }
    }
}
