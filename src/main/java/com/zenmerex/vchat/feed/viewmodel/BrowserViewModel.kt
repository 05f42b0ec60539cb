/*
 * Saves a remote or local media file into the app's gallery directory and tells the system media
 * scanner about it, while exposing a loading flag for the UI. saveMedia sets the flag, suspends on
 * downloadFile until a copy or download finishes, then registers the file on success and clears
 * the flag. downloadFile reports failure as an empty string rather than by throwing.
 */
package com.zenmerex.vchat.feed.viewmodel

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.AppContextHolder
import app.util.DebugLogger
import com.zenmerex.vchat.base.util.KaDownloadUtil
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.extension
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.base.util.storage.AppIoConfigs
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class BrowserViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * True only while a saveMedia coroutine is between its download start and finish.
     */
    private val _showSaveLoadingLiveData = MutableLiveData<Boolean>()
    val showSaveLoadingLiveData: LiveData<Boolean> = _showSaveLoadingLiveData

    /**
     * 插入图库
     */
    private fun insertGallery(file: File) {
        // The scan broadcast makes the saved file visible to gallery apps without waiting for a
        // later media scan.
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val uri = Uri.fromFile(file)
        intent.data = uri
        AppContextHolder.getContext().sendBroadcast(intent)
    }

    /**
     * The target name is the current millisecond time plus url.extension(), so saving the same url
     * twice gives two files; for example, a time of 1000 gives "<gallery dir>/1000" followed by
     * the extension. The returned String is the saved path, or "" on failure.
     */
    private suspend fun downloadFile(url: String): String = suspendCoroutine {
        val savePath = AppIoConfigs.getGalleryDir().absolutePath + File.separator + System.currentTimeMillis() + url.extension()
        // Any path without "http" is treated as a local file and copied, overwriting an existing
        // target; a failed copy is logged and resolves to "".
        if (!url.contains("http")) {
            val copied = try {
                File(url).copyTo(File(savePath), true)
                savePath
            } catch (e: Exception) {
                WowoLog.e(e)
                ""
            }
            it.resume(copied)
        } else {
            KaDownloadUtil.get().download(url, savePath, object : KaDownloadUtil.OnDownloadListener {
                override fun onDownloadSuccess() {
                    it.resume(savePath)
                }

                override fun onDownloading(progress: Int) {
                }

                override fun onDownloadFailed(e: Exception) {
                    WowoLog.e(e)
                    it.resume("")
                }
            })
        }
    }

    //保存到相册
    fun saveMedia(path: String) {
        viewModelScope.launchX {
            _showSaveLoadingLiveData.value = true
            val filePath = downloadFile(path)
            // The empty string from downloadFile is the only failure signal, so only a non-empty
            // path is scanned into the gallery.
            if (!TextUtils.isEmpty(filePath)) {
                insertGallery(File(filePath))
                DebugLogger.show("保存成功")
            } else {
                DebugLogger.show("保存失败")
            }
            _showSaveLoadingLiveData.value = false
        }
    }
}
