/*
 * Logs each Dexter permission request error twice: the error text at error level, then a fixed
 * debug message.
 */
package com.zenmerex.vchat.base.util.permission

import app.util.DebugLogger
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionRequestErrorListener
import com.zenmerex.vchat.base.util.WowoLog

object CommonErrorListener : PermissionRequestErrorListener {
    override fun onError(error: DexterError?) {
        // A null error still logs, as Kotlin's nullable toString gives the text null.
        WowoLog.e(error.toString())
        DebugLogger.d("\u6743\u9650\u7533\u8bf7\u5931\u8d25")
    }
}
