/*
 * Checks the server for a newer build and, when the user asks, downloads and installs it.
 * checkUpgradeInner queries the beta or release channel, plus a qa channel for debug users, and
 * publishes any result that qualifies through upgradeInfo. downLoad queues the APK with the system
 * DownloadManager, stores the returned id in downLoadId and registers the completion receiver
 * once. That receiver looks up the stored id and, on a successful .apk download, hands the file to
 * installApp. onCleared unregisters the receiver, so downloads that finish after this ViewModel is
 * cleared are not installed.
 */
package com.zenmerex.vchat.upgrade

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.growingio.android.sdk.autoburry.VdsAgent
import com.zenmerex.vchat.base.MMKVUser
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.network.app.AppUpGradeBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.common.InnerUpgradeUseCase
import com.zenmerex.vchat.base.util.BaseDeviceUtils
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.launchX
import app.util.AppContextHolder
import app.util.DebugLogger
import java.io.File

class AppUpgradeViewModel : ViewModel() {

    //下载ID
    var downLoadId: Long = 0

    //升级检测用例
    var innerUpgradeUseCase = InnerUpgradeUseCase(WRepository)

    //升级信息
    var upgradeInfo = MutableLiveData<AppUpGradeBean>()

    //下载广播是否已注册
    private var receiverRegistered = false

    //下载广播
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            VdsAgent.onBroadcastReceiver(this, context, intent)
            val query = DownloadManager.Query()
            query.setFilterById(downLoadId)
            val downloadManager =
                AppContextHolder.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // The cursor holds at most the row for downLoadId, and the finally block closes it on
            // every path.
            val query1 = downloadManager.query(query)
            try {
                if (query1.moveToFirst()) {
                    val status = query1.getInt(query1.getColumnIndex(DownloadManager.COLUMN_STATUS))
                    if (DownloadManager.STATUS_SUCCESSFUL == status) {
                        val localFileName =
                            query1.getString(query1.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                                ?.replace("file://", "")
                        // A null or empty URI, or a file not ending in .apk, is silently skipped.
                        if (!TextUtils.isEmpty(localFileName) && localFileName!!.endsWith(".apk")) {
                            val file = File(localFileName)
                            installApp(file)
                        }
                    }
                }
            } catch (e: Exception) {
                WowoLog.d(e)
            } finally {
                query1.close()
            }
        }
    }

    //获取当前应该检测那个下载渠道
    private fun getUpGradeChannel(): String {
        // A null MMKVUser() or an unset key both fall back to "release".
        val isTest =
            MMKVUser()?.getBoolean("user.is.beta.up.grade.channel", false)
        return if (isTest == true) {
            "beta"
        } else {
            "release"
        }
    }

    //检测内测升级
    fun checkUpgradeInner() {

        // Both checks run in sequence in one coroutine; if both qualify, the qa result is posted
        // last, and because postValue keeps only the latest pending value, observers may see only
        // that one.
        viewModelScope.launchX {
            //release下载，beta channel
            val result = innerUpgradeUseCase.executeNow(getUpGradeChannel())
            //请求正式服升级信息
            if (result is WResult.Error) {
                result.exception.printStackTrace()
            }
            if (result is WResult.Success) {
                val data = result.data
                // A result is posted when versionCode exceeds 500 or innerCode is above the
                // installed inner code; for example innerCode 12 against a local 11 posts, while
                // 11 against 11 posts only if versionCode is above 500.
                if (data.versionCode > 500 || data.innerCode > BaseDeviceUtils.getInnerVersionCode()) {
                    upgradeInfo.postValue(data)
                }
            }

            //需要检测qa下载
            if (AccountManager.isDebugUser() &&
                MMKVUser()?.getBoolean(
                    "user.is.qa.beta.up.grade.channel",
                    false
                ) == true
            ) {
                // Runs only for debug users who have the qa flag set; qa errors are logged, never
                // posted.
                val qaResult = innerUpgradeUseCase.executeNow("qa")
                if (qaResult is WResult.Error) {
                    WowoLog.d(qaResult.exception)
                }
                if (qaResult is WResult.Success) {
                    val data = qaResult.data
                    if (data.versionCode > 500 || data.innerCode > BaseDeviceUtils.getInnerVersionCode()) {
                        upgradeInfo.postValue(data)
                    }
                }
            }

        }
    }

    //下载
    fun downLoad(upgradeInfo: AppUpGradeBean) {
        val downloadManager =
            AppContextHolder.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // A null url skips the whole block, and a blank one returns from downLoad without
        // enqueuing anything.
        upgradeInfo.url?.apply {
            if (isBlank()) return
            DebugLogger.log("正在下载...")
            val request = DownloadManager.Request(Uri.parse(this))
            request.apply {
                setAllowedOverRoaming(false)
                setTitle("kaka")
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                setMimeType(APK_MIMETYPE)
                // Uses a fixed file name whose .apk suffix is what the receiver checks before
                // installing.
                setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS,
                    "kaka.apk"
                )
            }
            // Each call enqueues a new download, so only the last one started can trigger an
            // install.
            downLoadId = downloadManager.enqueue(request)
            if (!receiverRegistered) {
                // Registered on the application context, so it stays active until onCleared, not
                // just while a screen is shown.
                AppContextHolder.context.registerReceiver(
                    receiver,
                    IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                )
                receiverRegistered = true
            }
        }
    }

    override fun onCleared() {
        if (receiverRegistered) {
            AppContextHolder.context.unregisterReceiver(receiver)
            receiverRegistered = false
        }
        super.onCleared()
    }

    private fun installApp(file: File) {
        val intent = Intent()
        // NEW_TASK is required because the activity is started from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = Intent.ACTION_VIEW
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val contentUri = FileProvider.getUriForFile(
                AppContextHolder.context,
                FILE_PROVIDER,
                file
            )
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(contentUri, APK_MIMETYPE)
        } else {
            intent.setDataAndType(Uri.fromFile(file), APK_MIMETYPE)
        }
        AppContextHolder.context.startActivity(intent)
    }

    companion object {
        const val APK_MIMETYPE = "application/vnd.android.package-archive"
        const val FILE_PROVIDER = "com.zenmerex.vchat.fileprovider"
    }
}
