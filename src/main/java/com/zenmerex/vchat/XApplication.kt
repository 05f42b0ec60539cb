/*
 * Application subclass that sets up the app when a process starts and routes incoming custom IM
 * messages. Push init runs in any process once the stored agreement value is above zero; the rest
 * of onCreate runs only in the main process. There it initializes the toolkit, subscribes to
 * EventBus, wires the account listener and connection observer, and restores a stored session by
 * opening its database and logging into IM. It then copies the splash video, checks filter
 * resources and the app signature, and clears WebView cache. onReceiveMsg dispatches on a custom
 * body's arg1 code to CustomMsgUtil, SessionData, caches or further EventBus events.
 */
package com.zenmerex.vchat

import android.text.TextUtils

import com.galravan.photon.im.messagebody.PhotonIMCustomBody
import com.zenmerex.vchat.app.UserViewModel
import com.zenmerex.vchat.base.ActivityLifecycleMonitor
import com.zenmerex.vchat.base.BaseApplication
import com.zenmerex.vchat.base.MMKVDefault
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.account.AppSettingConfigManager
import com.zenmerex.vchat.base.data.cache.KAKAUserCache
import com.zenmerex.vchat.base.data.db.AppDatabase
import com.zenmerex.vchat.base.event.feed.FriendFeedUpdateEvent
import com.zenmerex.vchat.base.event.follow.NewFansEvent
import com.zenmerex.vchat.base.event.like.BeLikEvent
import com.zenmerex.vchat.base.event.match.FeedMatchUpdateEvent
import com.zenmerex.vchat.base.imConnectionStatus
import com.zenmerex.vchat.base.imGotMatchMessageLiveData
import com.zenmerex.vchat.base.im.CustomMsgUtil
import com.zenmerex.vchat.base.im.IMDBHelper
import com.zenmerex.vchat.base.im.IMExtraInfoManager
import com.zenmerex.vchat.base.im.IMSdkHelper
import com.zenmerex.vchat.base.im.SessionData
import com.zenmerex.vchat.base.im.event.IMMessageEvent
import com.zenmerex.vchat.base.recoder.FiltersManager
import com.zenmerex.vchat.base.ui.web.BridgeHandler
import com.zenmerex.vchat.base.ui.web.handlers.ToastBridgeHandler
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.appScope
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.base.util.security.TamperCheck
import com.zenmerex.vchat.base.util.storage.FileUtil
import com.zenmerex.vchat.bridge.CopyTextBridgeHandler
import com.zenmerex.vchat.bridge.GotoBridgeHandler
import com.zenmerex.vchat.bridge.SaveInviteImageBridgeHandler
import com.zenmerex.vchat.bridge.SetMenuBridgeHandler
import com.zenmerex.vchat.bridge.VerifyBridgeHandler
import com.zenmerex.vchat.chat.SendMsgHelper
import com.zenmerex.vchat.star.StarInitHelper
import com.zenmerex.vchat.utils.IMMLeaks
import com.zenmerex.vchat.utils.PushSdkHelper
import com.zenmerex.vchat.utils.SDKInitHelper
import com.zenmerex.vchat.utils.go.GotoExecutor
import com.zenmerex.vchat.web.Abi64WebViewCompat
import com.mm.rifle.Rifle

import media.camera.RecorderFactory

import app.util.AppContextHolder
import app.util.DebugLogger

import java.io.File

import kotlinx.coroutines.Dispatchers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class XApplication : BaseApplication() {


    //视频版本 每次更新视频版本号需要增加
    private val SPLASH_VIDEO_VERSION = 2

    /**
     * Runs on the IO dispatcher in appScope, so startup does not wait for the copy. The copy
     * happens when the stored version is lower than SPLASH_VIDEO_VERSION or the file is missing.
     * Example: on first install the stored value defaults to 0 and 2 > 0, so the video is copied
     * and 2 is stored; on the next launch 2 > 2 is false, so only the file-exists check can
     * trigger a copy.
     */
    private fun copyAssets() {
        appScope.launchX(Dispatchers.IO) {
            try {
                if (SPLASH_VIDEO_VERSION > MMKVDefault().decodeInt("splashVideoVersion", 0)) {
                    val file = File(filesDir, "welcome_video.mp4")
                    if (file.exists()) {
                        file.delete()
                    }
                    // The version is stored only after the copy returns; if the copy throws, the
                    // catch skips the encode and the next launch tries again.
                    FileUtil.copyAssets(this@XApplication, "welcome_video.mp4", file)
                    MMKVDefault().encode("splashVideoVersion", SPLASH_VIDEO_VERSION)
                } else if (!File(filesDir, "welcome_video.mp4").exists()) {
                    val file = File(filesDir, "welcome_video.mp4")
                    if (file.exists()) {
                        file.delete()
                    }
                    FileUtil.copyAssets(this@XApplication, "welcome_video.mp4", file)
                    MMKVDefault().encode("splashVideoVersion", SPLASH_VIDEO_VERSION)
                }
            } catch (e: Exception) {
                WowoLog.e(e)
            }
        }
    }


    /**
     * Built during construction with this; the listener only keeps the reference and uses it later
     * to start activities.
     */
    private val globalAccountListener = GlobalAccountListener(this)

    /**
     * 主进程
     */
    override fun onCreate() {
        super.onCreate()
        // Placed before the main-process check, so every process inits push once agreement is
        // recorded; with the default 0 it is skipped.
        if (MMKVDefault().decodeInt("app.agreement", 0) > 0) {
            PushSdkHelper.init(this)
        }
        // Non-main processes stop here and get none of the setup below.
        if (!isRunningInMainProcess) {
            return
        }

        /**
         * 初始化通用能力
         */
        WowoKit.init(this, GotoExecutor)
        /**
         * eventBus
         */
        EventBus.getDefault().register(this)
        /**
         * 账户监听
         */
        initAccount()
        /**
         * 主进程初始化
         */
        SDKInitHelper.doInit(this)
        /**
         * 修复输入法 焦点 View 的内存泄露
         */
        IMMLeaks.fixFocusedViewLeak(this)
        // Cold-start session restore, a subset of GlobalAccountListener.onLogin's steps using the
        // stored id and token. The !! calls require a non-null user id whenever isLogin() is true;
        // a null would throw inside onCreate.
        if (AccountManager.isLogin()) {
            AppSettingConfigManager.loadConfig()
            Rifle.setUserId(AccountManager.getLoginUserId())
            //初始化数据库
            AppDatabase.init(
                AppContextHolder.getContext(),
                AccountManager.getLoginUserId()!!
            )
            // Logs into IM only after the user's database has been opened, the same order onLogin
            // uses.
            IMSdkHelper.login(
                AccountManager.getLoginUserId()!!,
                AccountManager.getLoginImToken()
            )
            /**
             *
             * 检测 未发送成功的消息
             */
            SendMsgHelper.checkSendingMsg()

            /**
             * 加载好友列表接口
             */
            KAKAUserCache.loadFriendMap()
        }

        setupMediaLog()

        // Registered only in the main process; GlobalAccountListener relies on
        // ActivityLifecycleMonitor.getTopActivity to show loading and finish screens.
        registerActivityLifecycleCallbacks(ActivityLifecycleMonitor())

        /**
         * 每次更新视频都需要修改版本号
         */
        copyAssets()
        FiltersManager.checkFilterResource()
        /**
         * 防篡改
         */
        TamperCheck.checkAppSignature(this)

        deleteWebCache()

    }

    /**
     * 清除 webview
     */
    private fun deleteWebCache() {
        // Cache clearing runs when the last.is.64 flag is true or remove.web.cache is false.
        // Example: with both flags at their false defaults, delete is true, so obliterate runs.
        // The obliterate call is asynchronous on IO, while last.is.64 is reset to false right
        // away.
        val lastIs64 = MMKVDefault().decodeBool("last.is.64", false)

        val removeCache = MMKVDefault().decodeBool("remove.web.cache", false)

        val delete = lastIs64 || !removeCache
        if (delete) {
            appScope.launchX(Dispatchers.IO) {
                Abi64WebViewCompat.obliterate()
            }
        }
        MMKVDefault().encode("last.is.64", false)
    }

    /**
     *
     *
     * 账户的初始化管理
     */
    private fun initAccount() {
        // The listener is added before the observer below, so login events can reach
        // GlobalAccountListener from this point.
        AccountManager.addAccountListener(globalAccountListener)
        WowoLog.d("imConnectionStatus==initAccount")
        // observeForever has no lifecycle owner, so this observer lives as long as the process. A
        // value of 3 calls AccountManager.loginOut. A value of 2 registers IM extra info only for
        // a logged-in user with a non-empty id. Other values, such as the 1 posted by onLogin, do
        // nothing.
        imConnectionStatus.observeForever {
            WowoLog.d("imConnectionStatus==${imConnectionStatus.value}")
            if (it == 3) {
                DebugLogger.log("请先登录")
                AccountManager.loginOut()
            } else if (it == 2) {
                // TextUtils.isEmpty treats null and "" alike, and this check guards the !! in the
                // else branch.
                if (!AccountManager.isLogin() || TextUtils.isEmpty(AccountManager.getLoginUserId())) {
                    DebugLogger.log("IM 连接失败")
                } else {
                    IMExtraInfoManager.registerIm(AccountManager.getLoginUserId()!!)
                }
            }
        }
    }

    private fun setupMediaLog() {
        RecorderFactory.initLogging()
    }

    /**
     * Maps bridge names to handlers; each call builds new handler instances, so callers do not
     * share them.
     */
    override fun getBridgeHandlerMap(): HashMap<String, BridgeHandler> {
        return hashMapOf(
            "toast" to ToastBridgeHandler(),
            "saveInvite" to SaveInviteImageBridgeHandler(),
            "setMenu" to SetMenuBridgeHandler(),
            "copy" to CopyTextBridgeHandler(),
            "goto" to GotoBridgeHandler(),
            "verify" to VerifyBridgeHandler()

        )
    }

    /**
     * MAIN thread mode delivers on the main thread; the subscription exists only in the main
     * process, where onCreate registers it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(
        event: IMMessageEvent
    ) {
        val evMsg = event.message
        // A message carrying this extra key is deleted from the local IM store and is not
        // dispatched further.
        if (evMsg.extra.containsKey("kaka.ignores-unknown-content")) {
            IMDBHelper.deleteMsg(evMsg.chatType, evMsg.chatWith, evMsg.id)
            return
        }

        // Messages without a custom body are ignored, and arg1 codes not listed fall into the
        // empty else branch.
        if (evMsg.body is PhotonIMCustomBody) {

            when ((evMsg.body as PhotonIMCustomBody).arg1) {
                30001 -> CustomMsgUtil.dispatchNewFriendNotify()
                30003 -> {
                    val userViewModel = UserViewModel.getInstance()
                    userViewModel.refreshFriends()
                }
                20001, 20002, 20004 -> CustomMsgUtil.dispatchModifyGroupName(evMsg.chatWith)
                30006 -> CustomMsgUtil.dispatchMoveOutGroupName(evMsg)
                30002 -> CustomMsgUtil.dispatchFeedStateChange()
                40002 -> //朋友圈违规
                    CustomMsgUtil.dispatchMsgWithViolation(evMsg)
                30010 -> CustomMsgUtil.dispatchGroupNotice()
                40001 -> CustomMsgUtil.dispatchMsgWithdraw(evMsg)
                30007 -> CustomMsgUtil.dispatchUpdateGroupInfo(evMsg)
                30009 -> CustomMsgUtil.dispatchAccountException()
                30004 -> {
                    EventBus.getDefault().post(FriendFeedUpdateEvent())
                    // The custom body's raw bytes are decoded as UTF-8 and passed on as a string,
                    // after a FriendFeedUpdateEvent is posted.
                    CustomMsgUtil.dispatchNewFeedNotify(
                        String(
                            (evMsg.body as PhotonIMCustomBody).data,
                            Charsets.UTF_8
                        )
                    )
                }
                300013 -> {
                    EventBus.getDefault().post(FriendFeedUpdateEvent())
                    CustomMsgUtil.dispatchFeedDeleteNotify(
                        String(
                            (evMsg.body as PhotonIMCustomBody).data,
                            Charsets.UTF_8
                        )
                    )
                }
                30008 -> {
                    AppSettingConfigManager.loadConfig(true)
                }
                30017 -> StarInitHelper.tryRefreshStar()
                30015 -> {
                    EventBus.getDefault().post(BeLikEvent())
                }
                30016 -> EventBus.getDefault().post(NewFansEvent(true))
                10014 -> {
                    KAKAUserCache.refreshCacheUser(evMsg.chatWith)
                }
                10010 -> {
                    // isTipImportMsg is computed before SessionData is updated, so it reflects the
                    // state before this message. Example: a first such message with chatType 1 for
                    // a chat with no recorded match gives true, and chatWith is posted to
                    // imGotMatchMessageLiveData.
                    val isTipImportMsg = evMsg.chatType == 1 && !SessionData.hasMatchMessage(
                        evMsg.chatWith
                    )
                    SessionData.setIsMatchMessage(evMsg.chatWith, evMsg.chatType)
                    // Only code 10010 also sets the daily-recommend flag; 10011 and 10013 skip it.
                    SessionData.setDailyRecommend(
                        evMsg.chatWith,
                        evMsg.chatType,
                        true
                    )
                    if (isTipImportMsg) {
                        imGotMatchMessageLiveData.postValue(evMsg.chatWith)
                    }
                }
                10011 -> {
                    val isTipImportMsg = evMsg.chatType == 1 && !SessionData.hasMatchMessage(
                        evMsg.chatWith
                    )
                    val userUid = AccountManager.getLoginUserId()
                    // The match flag is stored only when the sender equals the logged-in user, but
                    // the tip below can still be posted for messages from others.
                    if (userUid != null && !userUid.isBlank() && evMsg.from == userUid) {
                        //只有自己的消息才更新
                        SessionData.setIsMatchMessage(
                            evMsg.chatWith,
                            evMsg.chatType
                        )
                    }

                    if (isTipImportMsg) {
                        imGotMatchMessageLiveData.postValue(evMsg.chatWith)
                    }
                }
                10013 -> {
                    val isTipImportMsg = evMsg.chatType == 1 && !SessionData.hasMatchMessage(
                        evMsg.chatWith
                    )
                    // Same as 10010 except that no daily-recommend flag is set.
                    SessionData.setIsMatchMessage(evMsg.chatWith, evMsg.chatType)
                    if (isTipImportMsg) {
                        imGotMatchMessageLiveData.postValue(evMsg.chatWith)
                    }
                }

                30014 -> {
                    EventBus.getDefault().post(FeedMatchUpdateEvent())
                    WowoLog.d("CHANNEL_FEED_MATCH")
                }
                else -> {
                }
            }
        }
    }

}
