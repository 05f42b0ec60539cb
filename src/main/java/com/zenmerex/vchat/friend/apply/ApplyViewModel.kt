/*
 * Runs a friend request that carries media: sendApply uploads the chosen photo or video, wraps the
 * returned guid and the user's message in a RequestInfoBean, serializes it to JSON with Moshi and
 * hands it to the apply use case. Progress and outcome reach the UI only through sendResult, which
 * goes from Loading to the apply use case's result, or to an Error when the upload yields nothing.
 * A separate path loads one user's profile into _userInfo for observers of userInfo. All work runs
 * in viewModelScope, so it stops when the ViewModel is cleared.
 */
package com.zenmerex.vchat.friend.apply

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.bean.UserInfoBeanWrap
import com.zenmerex.vchat.base.bean.network.ApplyFriendBean
import com.zenmerex.vchat.base.bean.network.RequestInfoBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.ApplyParam
import com.zenmerex.vchat.base.data.CommonUploadParams
import com.zenmerex.vchat.base.data.UserParams
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.media.UploadImageUseCase
import com.zenmerex.vchat.base.domain.media.UploadVideoUseCase
import com.zenmerex.vchat.base.domain.profile.ApplyFriendUseCase
import com.zenmerex.vchat.base.domain.profile.UserInfoUseCase
import com.zenmerex.vchat.base.util.SCENE
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.launchX
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.net.URLEncoder

class ApplyViewModel : ViewModel() {

    /**
     * Observers see Loading first, then either the value the apply use case posts or a bare Error
     * after a failed upload.
     */
    val sendResult = MutableLiveData<WResult<ApplyFriendBean?>>()

    private val uploadImageUseCase = UploadImageUseCase(WRepository)
    private val uploadVideoUseCase = UploadVideoUseCase(WRepository)
    private val applyFriendUseCase = ApplyFriendUseCase(WRepository)

    fun sendApply(id: String, param: Args.MediaParam) {
        viewModelScope.launchX {
            // Set before uploading so the UI can show progress for the whole upload-then-apply
            // sequence.
            sendResult.value = WResult.Loading()
            // 1、文件上传
            val info = if (!param.isPhoto) {
                uploadVideo(param)
            } else {
                uploadImg(param)
            }

            // Null means the upload did not return Success, so the apply request is skipped
            // entirely.
            if (info != null) {
                val msg = WowoKit.moshi.adapter(RequestInfoBean::class.java).toJson(info)
                // This local param shadows the method's media parameter from here on, and the JSON
                // string travels as the request's message.
                val param = ApplyParam(id, msg)
                applyFriendUseCase.invoke(param, sendResult)
            } else {
                sendResult.value = WResult.Error(Exception())
            }
        }
    }

    private suspend fun uploadImg(param: Args.MediaParam): RequestInfoBean? {
        val body = MultipartBody.Part.createFormData(
            "file", URLEncoder.encode(param.path),
            File(param.path).asRequestBody(MultipartBody.FORM)
        )
        val params = CommonUploadParams(
            filePart = body,
            path = param.path,
            scene = SCENE.SCENE_ADD,
        )
        // Any result other than Success collapses to null, and a null msg becomes an empty string;
        // type code 1 marks an image.
        return when (val result = uploadImageUseCase.executeNow(params)) {
            is WResult.Success -> {
                RequestInfoBean(1, param.msg ?: "", result.data.guid)
            }
            else -> null
        }
    }

    private suspend fun uploadVideo(param: Args.MediaParam): RequestInfoBean? {
        val body = MultipartBody.Part.createFormData(
            "file", URLEncoder.encode(param.path),
            File(param.path).asRequestBody("video/mp4".toMediaType())
        )
        val params = CommonUploadParams(
            filePart = body,
            path = param.path,
            mediaType = "video",
        )
        // Same mapping as the image path, but with type code 2 for video.
        return when (val result = uploadVideoUseCase.executeNow(params)) {
            is WResult.Success -> {
                RequestInfoBean(2, param.msg ?: "", result.data.guid)
            }
            else -> null
        }
    }

    /**
     * Public mutable backing field; userInfo exposes the same object as read-only LiveData.
     */
    val _userInfo = MutableLiveData<WResult<UserInfoBeanWrap>>()
    val userInfo: LiveData<WResult<UserInfoBeanWrap>>
        get() = _userInfo

    private val userInfoUseCase = UserInfoUseCase(WRepository)

    fun getUserInfo(id: String) {
        viewModelScope.launchX {
            userInfoUseCase.invoke(UserParams(id), _userInfo)
        }
    }
}
