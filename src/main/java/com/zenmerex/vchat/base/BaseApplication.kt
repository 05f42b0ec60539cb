/*
 * Sets up a shared base in every process: MMKV storage under the files directory, `WowoKit` and
 * the app context holder. In processes other than the main one, `onCreate` stops there. Only the
 * main process goes on to set up logging, the view model factory, and the JS bridge handlers that
 * subclasses supply through `getBridgeHandlerMap`.
 */
package com.zenmerex.vchat.base

import android.app.Application
import app.util.AppContextHolder
import app.util.DebugLogger
import com.zenmerex.vchat.base.ui.web.Bridge
import com.zenmerex.vchat.base.ui.web.BridgeHandler
import com.zenmerex.vchat.base.util.ApplicationViewModelFactory
import com.zenmerex.vchat.base.util.WowoLog
import com.tencent.mmkv.MMKV
import java.util.HashMap

abstract class BaseApplication : Application() {

    /**
     * Volatile, so threads other than the one running `onCreate` see the value written there.
     */
    @Volatile
    var isRunningInMainProcess = true

    abstract fun getBridgeHandlerMap(): HashMap<String, BridgeHandler>

    private fun initJsBridgeHandler() {
        Bridge.registerHandler(getBridgeHandlerMap())
    }

    override fun onCreate() {
        super.onCreate()

        initMMKV()

        WowoKit.init(this)

        AppContextHolder.init(this)

        isRunningInMainProcess = WowoKit.isRunningInMainProcess()

        //在子进程中不处理核心业务逻辑
        if (!isRunningInMainProcess) {
            return
        }

        WowoLog.init()

        DebugLogger.init(this)

        ApplicationViewModelFactory.init(this)

        initJsBridgeHandler()

    }

    /**
     * Does nothing by default; subclasses override it to act on logout.
     */
    open fun logout(userId: String) = Unit

    private fun initMMKV() {
        MMKV.initialize(filesDir.absolutePath + "/mmkv")
    }
}
