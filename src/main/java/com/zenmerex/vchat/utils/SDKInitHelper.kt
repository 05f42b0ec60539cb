/*
 * Starts the app's third-party SDKs once the user has accepted the agreement. doInit checks the
 * stored agreement value and sets WowoKit.agreementYes. It then initializes crash collection, the
 * checker, IM, video, analytics, the risk-control SDK, the OAID lookup and the 3D engine, in that
 * order. initSpamSDK can also be called alone with another source.
 */
package com.zenmerex.vchat.utils

import android.app.Application
import com.talvetra.hdata.android.MDevice
import com.zenmerex.vchat.base.MMKVDefault
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.im.IMSdkHelper
import com.zenmerex.vchat.base.util.BaseDeviceUtils
import com.zenmerex.vchat.base.util.GIOHelper
import com.zenmerex.vchat.base.util.WowoLog
import com.dorviria.xeengine.XE3DEngine
import com.talvetra.resdownloader.ResDownloader
import app.model.ModelPathHolder
import java.util.UUID

object SDKInitHelper {


    private fun setupOAID(application: Application) {
        // The lookup runs only while no OAID is cached. The callback stores only a valid,
        // non-blank value, so a failed lookup is tried again on the next doInit.
        if (MMKVDefault().decodeString("app.deviceOAID", "").isNullOrEmpty()) {
            val helper = OAIDHelper { isValid, _, oaid ->
                if (isValid && !oaid.isNullOrBlank()) {
                    MMKVDefault().encode("app.deviceOAID", oaid)
                }
            }
            helper.getDeviceIds(application)
        }
    }

    fun doInit(application: Application) {
        // 既然准备初始化，说明已经同意协议了
        if (MMKVDefault().decodeInt("app.agreement") > 0) {
            WowoKit.agreementYes = true
            // 初始化崩溃收集SDK
            RifleSDKHelper.init(application)
            // 初始化检查器
            JavaHookManager.init(application)
            // IM初始化
            IMSdkHelper.init(application)
            // 视频播放初始化
            VideoPlayerHelper.init(application)
            // GIO
            GIOHelper.init(application)
            // 风控SDK
            initSpamSDK(application, "launch")
            // 获取OAID
            setupOAID(application)
            // Momo 3D SDK 初始化
            XE3DEngine.setApplicationContext(application)
            ResDownloader.init(application, ModelPathHolder("YOUR_APP_ID"))
        }


    }


    fun initSpamSDK(application: Application, source: String = "launch") {
        // Random ids remain when no user is logged in or the login id or token is null or empty;
        // for example, a logged-in user with an empty token keeps the random session id.
        var userId = "id+${UUID.randomUUID()}"
        var sessionId = "session+${UUID.randomUUID()}"
        if (AccountManager.isLogin()) {
            userId = AccountManager.loginUserId ?: userId
            AccountManager.loginToken?.let {
                if (it.isNotEmpty()) {
                    sessionId = it
                }
            }
        }
        WowoLog.i("initSpamSDK source:$source,userId:$userId ")
        // Failures are logged and not rethrown, so startup continues.
        try {
            MDevice.collect(application, source, "$userId", sessionId, BaseDeviceUtils.getMarketSource(), BaseDeviceUtils.getUserAgent(), "kaka")
        } catch (e: Exception) {
            WowoLog.e(e)
        }
    }

}
