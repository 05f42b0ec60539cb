/*
 * Clears WebView data kept under the app's data directory. obliterate first clears the
 * WebViewChromiumPrefs preferences. It then deletes dataDir/app_webview/GPUCache depth-first
 * through deleteRecursive. Last, it writes a "remove.web.cache" flag to MMKV. Any exception is
 * logged and the rest of the steps are skipped.
 */
package com.zenmerex.vchat.web

import android.content.Context
import android.os.Build
import app.util.AppContextHolder
import com.zenmerex.vchat.base.MMKVDefault
import com.zenmerex.vchat.base.util.WowoLog
import java.io.File

object Abi64WebViewCompat {
    private const val APP_WEB_VIEW_DIR_NAME = "app_webview"
    private const val GPU_CACHE_DIR_NAME = "GPUCache"
    private const val CHROMIUM_PREFS_NAME = "WebViewChromiumPrefs"

    fun obliterate() {
        // Context.dataDir exists only from API 24 (N), so older devices return with nothing
        // cleared.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return
        try {
            val context = AppContextHolder.getContext()

            //清理掉webview的sharedPreference 文件
            val swebViewPreferences = context.getSharedPreferences(CHROMIUM_PREFS_NAME, Context.MODE_PRIVATE)
            // apply() commits the cleared preferences to disk asynchronously.
            swebViewPreferences.edit().clear().apply()

            val appWebViewPath = context.dataDir.toString() + File.separator + APP_WEB_VIEW_DIR_NAME
            //删除dataDir/app_webview目录下的GPUCache目录
            val dataDirWebGPUCachePath = appWebViewPath + File.separator + GPU_CACHE_DIR_NAME
            deleteRecursive(File(dataDirWebGPUCachePath))

            // The flag is written only when every earlier step finished without throwing.
            MMKVDefault().encode("remove.web.cache", true)
        } catch (e: Exception) {
            WowoLog.e(e.message)
        }
    }

    private fun deleteRecursive(fileOrDirectory: File) {
        // Children are deleted first because File.delete fails on a directory that is not empty.
        // The result of each delete is logged but not checked.
        if (fileOrDirectory.isDirectory) for (child in fileOrDirectory.listFiles()) deleteRecursive(child)
        val isSuccessDelete = fileOrDirectory.delete()
        WowoLog.i("Abi64WebViewCompat delete isSuccessDelete: $isSuccessDelete fileName: $fileOrDirectory")

    }
}
