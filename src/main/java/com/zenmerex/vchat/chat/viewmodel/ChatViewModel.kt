/*
 * Backs one chat screen: initChatWith fixes the peer id and chat type, and every later database,
 * network and screenshot call reads those two fields, so it must run first. History loads in pages
 * through getChatList, with anchorMsgId carrying the paging position between calls;
 * loadLastShowMsg reuses that anchor to reach back to the first unread message. Incoming IM
 * messages are routed by their custom arg1 into withdraw, violation or ordinary updates posted to
 * LiveData. While listening, screenshots are queued in a per-chat MMKV-backed store and a
 * one-second timer drains and reports them, showing a one-time hint first. Unread count and draft
 * are written back on pause.
 */
package com.zenmerex.vchat.chat.viewmodel

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.AppContextHolder
import app.util.DebugLogger
import com.galravan.photon.im.PhotonIMDatabase
import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMCustomBody
import com.zenmerex.vchat.base.MMKVDefault
import com.zenmerex.vchat.base.bean.GroupInfoBean
import com.zenmerex.vchat.base.bean.ReportScreenShotBean
import com.zenmerex.vchat.base.bean.SessionType
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.network.ChatPromptCheckInfo
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.ChatPromptCheckParams
import com.zenmerex.vchat.base.data.PokeParams
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.data.WithdrawParams
import com.zenmerex.vchat.base.data.cache.KAKAUserCache
import com.zenmerex.vchat.base.domain.chat.ChatReportScreenUseCase
import com.zenmerex.vchat.base.domain.im.ChatPromptCheckUseCase
import com.zenmerex.vchat.base.domain.im.MsgPokeUseCase
import com.zenmerex.vchat.base.domain.im.MsgWithdrawUseCase
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.im.CustomMsgUtil
import com.zenmerex.vchat.base.im.IMDBHelper
import com.zenmerex.vchat.base.im.IMExtraInfoManager
import com.zenmerex.vchat.base.im.IMSdkHelper
import com.zenmerex.vchat.base.im.MMKVScreenStringLiveData
import com.zenmerex.vchat.base.im.MessageHelper
import com.zenmerex.vchat.base.util.ErrorDialogHelper
import com.zenmerex.vchat.base.util.IContextWrap
import com.zenmerex.vchat.base.util.KaDownloadUtil
import com.zenmerex.vchat.base.util.LiveDataEvent
import com.zenmerex.vchat.base.util.MutableLiveDataEvent
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.extension
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.base.util.ext.toStringChatType
import com.zenmerex.vchat.base.util.json.GIOBuilder
import com.zenmerex.vchat.base.util.screen.ScreenShotListenManager
import com.zenmerex.vchat.base.util.storage.AppIoConfigs
import com.zenmerex.vchat.chat.util.GIOLogUtil
import com.zenmerex.vchat.profile.bean.ShowListBean
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

class ChatViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * 锚点 消息id
     */
    private var anchorMsgId = ""

    internal val msgWithdrawUseCase = MsgWithdrawUseCase(WRepository)
    private val msgPokeUseCase = MsgPokeUseCase(WRepository)
    private val chatReportUseCase = ChatReportScreenUseCase()
    private val chatPromptCheckUseCase = ChatPromptCheckUseCase()

    /**
     * The same ShowListBean instance is mutated and re-posted on every load: loadMoreList holds
     * only the newest page, and list is cleared here on refresh and read by loadLastShowMsg as the
     * messages already shown.
     */
    private val _chatListResult = MutableLiveData<ShowListBean<ChatData>>()
    val chatListResult: LiveData<ShowListBean<ChatData>> = _chatListResult

    internal val _chatDraftResult = MutableLiveData<String>()
    val chatDraftResult: LiveData<String> = _chatDraftResult

    internal val _revertMsgSuccess = MutableLiveData<Pair<String, ChatData>>()
    val revertMsgSuccess: LiveData<Pair<String, ChatData>> = _revertMsgSuccess

    private val _violationMsgSuccess = MutableLiveData<Pair<String, ChatData>>()
    val violationMsgSuccess: LiveData<Pair<String, ChatData>> = _violationMsgSuccess

    private val _receiveMsg = MutableLiveData<ChatData>()
    val receiveMsg: LiveData<ChatData> = _receiveMsg

    internal val _loadingLiveData = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean> = _loadingLiveData

    private val _deleteMsgResult = MutableLiveData<String>()
    val deleteMsgResult: LiveData<String> = _deleteMsgResult

    private val _lastShowMsgCount = MutableLiveDataEvent<Int>()
    val lastShowMsgCount: LiveDataEvent<Int> = _lastShowMsgCount

    private val _lastShowMsgIdLiveData = MutableLiveDataEvent<String>()
    val lastShowMsgIdLiveData: LiveDataEvent<String> = _lastShowMsgIdLiveData

    internal val _screenShotHintLiveData = MutableLiveDataEvent<String>()
    val screenShotHintLiveData: LiveDataEvent<String> = _screenShotHintLiveData

    /**
     * 截屏管理器
     */
    private val screenShotListenManager: ScreenShotListenManager by lazy {
        ScreenShotListenManager.newInstance(application.applicationContext)
    }

    /**
     * The key is built from chatWith on first access only, so initChatWith must run before
     * anything touches this; switching chats later keeps the first chat's key.
     */
    internal val screenShotLiveData: MMKVScreenStringLiveData by lazy {
        MMKVScreenStringLiveData("screenShot$chatWith")
    }

    private val _topBarLiveData = MutableLiveData<WResult<ChatPromptCheckInfo>>()
    val topBarLiveData: LiveData<WResult<ChatPromptCheckInfo>> = _topBarLiveData

    /**
     * 定时检查截屏记录并上报
     */
    private val screenCountDown: CountDownTimer by lazy {
        // A Long.MAX_VALUE duration makes this a practically endless one-second ticker, stopped
        // only by cancel().
        object : CountDownTimer(Long.MAX_VALUE, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // getAndClear both returns and empties the queued entry, so each queued screenshot
                // is handled by one tick.
                val chatWith = screenShotLiveData.getAndClear()
                if (!TextUtils.isEmpty(chatWith)) {
                    // The first screenshot ever only shows the hint and sets the flag, so that one
                    // is not reported; every later one is reported.
                    if (MMKVDefault().decodeBool("app.chat.screen.shot.hint", false)) {
                        reportScreen(chatWith)
                    } else {
                        _screenShotHintLiveData.setValue("")
                        MMKVDefault().encode("app.chat.screen.shot.hint", true)
                    }
                }
            }

            override fun onFinish() {

            }
        }
    }

    /**
     * Per getTopInfo, 1 is a user chat and 2 a group chat.
     */
    internal var chatWith = ""
    internal var chatType = 1

    var groupInfoLiveData: LiveData<GroupInfoBean>? = null
    var userInfoLiveData: LiveData<UserInfoBean?>? = null

    /**
     * Runs on Dispatchers.Default, so the draft is delivered with postValue rather than setValue.
     */
    private fun checkDraft() {
        viewModelScope.launchX {
            withContext(Dispatchers.Default) {
                val targetDraft =
                    IMDBHelper.getSessionDraft(
                        chatType,
                        chatWith
                    )
                _chatDraftResult.postValue(targetDraft)
            }
        }

    }

    /**
     * 最后一条显示消息
     */
    private fun checkLastShow(targetSessionUnreadCount: Int) {
        // Skips the event when the whole page is unread and no older history exists. Example: 30
        // unread with a 30-message page and hasMoreData false emits nothing; 30 unread with a
        // 100-message page emits 30.
        val value = _chatListResult.value ?: return
        if (targetSessionUnreadCount == value.loadMoreList.size && !value.hasMoreData) {
            return
        }
        _lastShowMsgCount.setValue(targetSessionUnreadCount)
    }

    /**
     * True for older-page loads (non-empty anchor), false for a refresh from the newest message.
     */
    var loadMore = false

    fun getChatList(anchor: String = anchorMsgId) {
        loadMore = anchor.isNotEmpty()
        viewModelScope.launchX {
            // A full page of 100 is treated below as a sign that more history exists.
            var chatList = IMDBHelper.findChatMsgList(chatType, chatWith, anchor)
            // Read before clearUnRead below, so it keeps the count from before this screen was
            // opened.
            sessionUnreadCount =
                IMDBHelper.getSessionUnreadCount(chatType, chatWith)
            val resultNotNull = _chatListResult.value ?: ShowListBean()
            if (anchor.isEmpty()) {
                resultNotNull.list.clear()
                GIOLogUtil.replaceList(chatList)
            }
            resultNotNull.loadMoreList = chatList
            resultNotNull.hasMoreData = chatList.size >= 100
            resultNotNull.refresh = anchor.isEmpty()
            resultNotNull.loadDataFail = false
            if (chatList.isNotEmpty()) {
                anchorMsgId = chatList[0].msgId
            }
            // Walks the page from its end and tracks only the last sessionUnreadCount items.
            // Example: unread 3 and page [a,b,c,d,e] checks e, d and c for item types 14 or 15.
            if (sessionUnreadCount > 0) {
                var i = 0
                chatList.reversed().forEach {
                    if (i < sessionUnreadCount) {
                        if (it.itemType == 14 || it.itemType == 15) {
                            GIOBuilder().track("daily_match").build()
                        }
                        i++
                    }
                }
            }
            // Must be set before checkLastShow, which reads this value back.
            _chatListResult.value = resultNotNull
            // Only a refresh counts as opening the chat, so only it emits the last-shown count and
            // zeroes the unread count.
            if (anchor.isEmpty()) {
                checkLastShow(sessionUnreadCount)
                clearUnRead()
            }
        }

    }

    fun getProfileFromApi() {
        // Passing NonCancellable detaches the job from viewModelScope, so leaving the screen does
        // not cancel the profile fetch; chat types other than 1 and 2 do nothing.
        viewModelScope.launchX(Dispatchers.Default + NonCancellable) {
            when (chatType) {
                1 -> {
                    IMExtraInfoManager.getUserProfileForApi(chatWith)
                }
                2 -> {
                    IMExtraInfoManager.getGroupProfileForApi(chatWith, true)
                }
            }
        }
    }

    var topBarInfo: ChatPromptCheckInfo? = null
    fun getTopInfo() {
        viewModelScope.launchX {
            val params = ChatPromptCheckParams(
                when (chatType) {
                    1 -> {
                        "user"
                    }
                    2 -> {
                        "group"
                    }
                    else -> "user"
                },
                chatWith
            )
            // Any chatType other than 2 is sent as "user".
            val chatPromptCheckInfo = chatPromptCheckUseCase.executeNow(params)
            if (chatPromptCheckInfo is WResult.Success) {
                // topBarInfo keeps the last successful result, while the LiveData receives errors
                // too.
                topBarInfo = chatPromptCheckInfo.data
            }
            _topBarLiveData.value = chatPromptCheckInfo
        }
    }

    /**
     * 设置当前聊对象
     */
    fun initChatWith(chatType: Int, chatWith: String) {
        // Clears per-chat state first; currentGroupInfoBean lives in the companion and is shared
        // by every instance. Only one of the two profile LiveData fields stays set, and chat types
        // other than 1 or 2 leave both as they were.
        this.topBarInfo = null
        this.chatType = chatType
        this.chatWith = chatWith
        currentGroupInfoBean = null
        when (chatType) {
            1 -> {
                userInfoLiveData = KAKAUserCache.getLiveUser(chatWith)
                groupInfoLiveData = null
            }
            2 -> {
                groupInfoLiveData = IMDBHelper.getGroupProfile(chatWith)
                userInfoLiveData = null
            }
        }
        checkDraft()

    }

    fun loadLastShowMsg(count: Int) {
        viewModelScope.launchX {
            //先加载缓存里面100条，再去db里面查询剩下的数据
            val resultNotNull = _chatListResult.value ?: ShowListBean()
            // Up to 100 the target is looked up in the loaded list. Example: list size 150 and
            // count 20 gives index 130; a list shorter than count, or count 0, emits nothing.
            if (count <= 100) {
                if (resultNotNull.list.size >= count && count > 0) {
                    val msgId = resultNotNull.list[resultNotNull.list.size - count].msgId
                    _lastShowMsgIdLiveData.setValue(msgId)
                }
            } else {
                _loadingLiveData.value = true
                // Beyond 100, the remaining count - 100 older messages are fetched from the
                // current anchor. Example: count 250 loads 150, and hasMoreData stays true only if
                // all 150 came back.
                val chatList = IMDBHelper.findChatMsgList(
                    chatType, chatWith, anchorMsgId, count - 100
                )
                /**
                 * 加载更多的数据
                 */
                resultNotNull.loadMoreList = chatList
                resultNotNull.hasMoreData =
                    chatList.size >= (count - 100)
                resultNotNull.refresh = false
                resultNotNull.loadDataFail = false
                _chatListResult.value = resultNotNull
                _loadingLiveData.value = false
                if (chatList.isNotEmpty()) {
                    anchorMsgId = chatList[0].msgId
                    // The oldest message just loaded is the one to scroll to.
                    _lastShowMsgIdLiveData.setValue((anchorMsgId))
                }
            }
        }

    }

    /**
     * Set by getChatList to the session's unread count before it is cleared.
     */
    var sessionUnreadCount = 0

    /**
     * 暂停会话时 清除未读数并更新草稿
     */
    fun onPause(draft: String = "") {
        viewModelScope.launchX {
            clearUnRead()
            updateDraft(draft)
        }
    }


    fun onReceiveMsg(photonIMMessage: PhotonIMMessage) {
        viewModelScope.launchX(Dispatchers.Default) {
            val arg1 = (photonIMMessage.body as? PhotonIMCustomBody)?.arg1
            // 40001 marks a remote withdraw notice carrying the withdrawn message's message_id;
            // optString gives an empty string when that key is absent.
            if (arg1 == 40001) {
                /**
                 * 撤回成功，这边取出messageId
                 */
                try {
                    val data = (photonIMMessage.body as? PhotonIMCustomBody)?.data
                    val messageId =
                        JSONObject(String(data!!, Charsets.UTF_8)).optString("message_id")
                    val chatData = MessageHelper.convertFromPhotonIMMessage(photonIMMessage)
                    _revertMsgSuccess.postValue(Pair(messageId, chatData))
                } catch (e: JSONException) {
                    WowoLog.d(e)
                }
            } else if (arg1 == 40002) {
                try {
                    val data = (photonIMMessage.body as? PhotonIMCustomBody)?.data
                    val messageId =
                        JSONObject(String(data!!, Charsets.UTF_8)).optString("message_id")
                    val dealViolationMsg = CustomMsgUtil.dealViolationMsg(photonIMMessage)
                    if (dealViolationMsg != null)
                        _violationMsgSuccess.postValue(
                            Pair(
                                messageId,
                                MessageHelper.convertFromPhotonIMMessage(dealViolationMsg)
                            )
                        )
                } catch (e: JSONException) {
                    WowoLog.d(e)
                }
            } else {
                // Every other message, including non-custom bodies whose arg1 is null, is posted
                // as an ordinary message.
                val chatData = MessageHelper.convertFromPhotonIMMessage(
                    photonIMMessage
                )
                _receiveMsg.postValue(chatData)
            }
        }
    }

    /**
     * Uses the passed chat, not the stored one; success is silent and errors open a dialog.
     */
    fun pokeMsg(
        contextWrap: IContextWrap,
        chatType: Int,
        chatWith: String
    ) {
        viewModelScope.launchX {
            val params = PokeParams(chatType, chatWith)
            val result = msgPokeUseCase.executeNow(params)
            if (result is WResult.Error) {
                ErrorDialogHelper.dealWithError(
                    contextWrap, result
                )
            }
        }
    }

    fun revertMsg(contextWrap: IContextWrap, chatData: ChatData) {
        viewModelScope.launchX {
            val params = WithdrawParams(chatData.msgId, chatData.chatType, chatData.chatWith)
            val result = msgWithdrawUseCase.executeNow(params)
            if (result is WResult.Success) {
                //撤回成功
                withContext(Dispatchers.Default) {
                    // On success the caller's ChatData itself is rewritten into a local withdraw
                    // notice with arg1 40001, the same code a remote withdraw carries, so
                    // observers of revertMsgSuccess handle both alike. chatType and chatWith are
                    // overwritten with this screen's values.
                    chatData.apply {
                        this.chatType = this@ChatViewModel.chatType
                        this.chatWith = this@ChatViewModel.chatWith
                        msgStatus = 4
                        msgType = 1
                        arg1 = 40001
                        itemType = 5
                        noticeText.append("你撤回了一条消息")
                    }
                    val photonIMTextMessage = chatData.convertToPhotonIMMessage()
                    // Keeps the original message's timestamp on the replacement record.
                    photonIMTextMessage.time = chatData.msgTime
                    PhotonIMDatabase.getInstance().saveOrUpdateMessage(photonIMTextMessage)
                    _revertMsgSuccess.postValue(Pair(chatData.msgId, chatData))
                    // Refreshes the session's cover so it matches the withdrawn message.
                    IMSdkHelper.reloadSessionCover(
                        chatData.msgId,
                        chatData.chatWith,
                        chatData.chatType
                    )
                }
            }
            if (result is WResult.Error) {
                ErrorDialogHelper.dealWithError(contextWrap, result)
            }
        }
    }

    fun saveToGallery(downLoadUrl: String) {
        viewModelScope.launchX(Dispatchers.Default + NonCancellable) {
            // The name is the current time in milliseconds plus the URL's extension.
            val fileName = System.currentTimeMillis()
                .toString() + downLoadUrl.extension()
            if (fileName.isNotEmpty()) {
                _loadingLiveData.postValue(true)
                val galleryFile = File(AppIoConfigs.getGalleryDir(), fileName)
                KaDownloadUtil.get().download(
                    downLoadUrl,
                    galleryFile.absolutePath,
                    object : KaDownloadUtil.OnDownloadListener {
                        override fun onDownloadSuccess() {
                            _loadingLiveData.postValue(false)
                            DebugLogger.dLog("已保存")
                            // The media scanner broadcast makes the new file visible to gallery
                            // apps.
                            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                            intent.data = Uri.fromFile(galleryFile)
                            AppContextHolder.appContext().sendBroadcast(intent)
                        }

                        override fun onDownloading(i: Int) {
                            _loadingLiveData.postValue(false)

                        }

                        override fun onDownloadFailed(e: Exception) {
                            _loadingLiveData.postValue(false)
                        }

                    })
            }
        }
    }

    fun deleteMsg(chatType: Int, chatWith: String, msgId: String) {
        viewModelScope.launchX {
            IMDBHelper.deleteMsg(chatType, chatWith, msgId)
            // Posted only after the database delete returns.
            _deleteMsgResult.postValue(msgId)
        }
    }

    fun delete(chatWith: String) {
        viewModelScope.launchX {
            // Always passes session type 1, whatever chatType holds.
            IMDBHelper.deleteSession(
                1,
                chatWith,
                true
            )
        }
    }

    internal fun reportScreen(chatWith: String) {
        viewModelScope.launchX {
            val result = chatReportUseCase.executeNow(chatWith)
            if (result is WResult.Error) {
                // A failed report is queued again, so a later timer tick reports it once more.
                screenShotLiveData.addAll(
                    chatWith
                )
            }
        }

    }

    fun clearLastShowMsgCount() {
        _lastShowMsgCount.setValue(0)
    }

    /**
     * 清空当前会话消息未读数
     */
    internal suspend fun clearUnRead() {
        // Zeroes the unread count stored for the current session.
        withContext(Dispatchers.Default) {
            IMDBHelper.updateSessionUnreadCount(chatType, chatWith, 0)
        }
    }

    /**
     * 退出页面 更新草稿
     */
    internal suspend fun updateDraft(draft: String) {
        withContext(Dispatchers.Default) {
            val targetDraft =
                IMDBHelper.getSessionDraft(
                    chatType,
                    chatWith
                )
            // Writes only when the draft changed, avoiding a needless database update.
            if (draft != targetDraft) {
                IMDBHelper.updateSessionDraft(chatType, chatWith, draft)
            }
        }
    }

    fun startScreenListen() {
        // Cancelling before start restarts the ticker cleanly when this is called repeatedly.
        screenCountDown.cancel()
        screenCountDown.start()
        // chatWith and chatType are read when a screenshot fires, so they reflect the chat current
        // at that moment.
        screenShotListenManager.setListener { _ ->
            screenShotLiveData.add(
                ReportScreenShotBean(
                    SessionType(
                        chatWith,
                        chatType.toStringChatType()
                    )
                )
            )
        }
        screenShotListenManager.startListen()
    }

    fun stopScreenListen() {
        // Stops both the ticker and the listener; anything already queued stays in the store.
        screenCountDown.cancel()
        screenShotListenManager.stopListen()
    }

    companion object {
        /**
         * 5 * 60 * 1000 = 300000 ms, five minutes.
         */
        const val CAPTURE_INTERVAL = 5 * 60 * 1000
        /**
         * Shared by all instances and reset to null by initChatWith.
         */
        var currentGroupInfoBean: GroupInfoBean? = null
    }

}
