/*
 * Fetches the invite share image and downloads an image URL into the gallery directory, reporting
 * state to the UI through LiveData. getInviteImage raises the one-shot loading event and stores
 * the fetched WResult. saveToGallery runs the download with the IO dispatcher, and its download
 * listener clears the loading event on success or failure. On success it also shows a toast,
 * records a tracking event and asks the media scanner to index the saved file.
 */
package com.zenmerex.vchat.invite.viewmodel

import android.content.Intent
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.util.AppContextHolder
import base.kit.common.ui.Toaster

import com.zenmerex.vchat.base.bean.network.invite.InvitePicBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.domain.invite.GetInviteShareImageUseCase
import com.zenmerex.vchat.base.util.KaDownloadUtil
import com.zenmerex.vchat.base.util.LiveDataEvent
import com.zenmerex.vchat.base.util.MutableLiveDataEvent
import com.zenmerex.vchat.base.util.ext.extension
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.base.util.json.GIOBuilder
import com.zenmerex.vchat.base.util.storage.AppIoConfigs

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable

class InviteImageViewModel : ViewModel() {

    private val getInviteShareImageUseCase = GetInviteShareImageUseCase()

    private val _inviteImageLiveData = MutableLiveData<WResult<InvitePicBean>>()
    val inviteImageLiveData: LiveData<WResult<InvitePicBean>> = _inviteImageLiveData


    /**
     * One-shot loading flag that is set to true before fetching and set to false when a save
     * completes or fails.
     */
    private val _loadingLiveData = MutableLiveDataEvent<Boolean>()
    val loadingLiveData: LiveDataEvent<Boolean> = _loadingLiveData

    fun getInviteImage() {
        _loadingLiveData.setValue(true)
        viewModelScope.launchX {
            val ret = getInviteShareImageUseCase.executeNow(Unit)
            _inviteImageLiveData.value = ret
        }

    }


    /**
     * 保存到相册
     */
    fun saveToGallery(downLoadUrl: String) {

        // NonCancellable in the context lets the block outlive cancellation of viewModelScope, so
        // a save that has already started can still finish and report back.
        viewModelScope.launchX(Dispatchers.IO + NonCancellable) {
            // The current time in milliseconds, concatenated with whatever extension() returns for
            // the URL, gives each save its own file name.
            val filename = System.currentTimeMillis().toString() + downLoadUrl.extension()
            if (filename.isEmpty()) {
                // This block runs on an IO thread, so the flag is cleared with postValue rather
                // than setValue.
                _loadingLiveData.postValue(false)
                return@launchX
            }
            val file = File(AppIoConfigs.getGalleryDir(), filename)
            KaDownloadUtil.get()
                .download(downLoadUrl, file.absolutePath, object : KaDownloadUtil.OnDownloadListener {
                    override fun onDownloadSuccess() {
                        // Listener callbacks may arrive off the main thread, so the loading flag
                        // is cleared with postValue here as well.
                        _loadingLiveData.postValue(false)
                        Toaster.show("已保存")
                        GIOBuilder()
                            .track("save_img")
                            .withAttributeToString("save_style", true.toString())
                            .build()
                        // let the media scanner pick up the saved image
                        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).apply {
                            data = Uri.fromFile(file)
                        }
                        AppContextHolder.getContext().sendBroadcast(intent)
                    }

                    // Progress is ignored, and the loading state stays on until success or
                    // failure.
                    override fun onDownloading(progress: Int) {
                    }

                    override fun onDownloadFailed(ex: Exception) {
                        _loadingLiveData.postValue(false)
                    }
                })
        }
    }
}
