/*
 * Handles three separate network calls: uploading an avatar image, submitting user info and
 * registering IM. Each call launches a coroutine in viewModelScope and gives its use case an input
 * and a MutableLiveData. Observers read the results through the matching public LiveData. This
 * class sets no order between the calls.
 */
package com.zenmerex.vchat.login.viewmodle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zenmerex.vchat.base.bean.UserInfoBeanWrap
import com.zenmerex.vchat.base.bean.network.IMRegisterTokenBean
import com.zenmerex.vchat.base.bean.network.ImgUploadResult
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.CommonUploadParams
import com.zenmerex.vchat.base.data.LoginParam
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.login.ImRegisterUseCase
import com.zenmerex.vchat.base.domain.login.SubmitUserInfoUseCase
import com.zenmerex.vchat.base.domain.media.UploadImageUseCase
import com.zenmerex.vchat.base.util.SCENE
import com.zenmerex.vchat.base.util.ext.launchX

import java.io.File
import java.net.URLEncoder

import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class SubmitUserInfoViewModel : ViewModel() {

    private val submitUserInfoUseCase = SubmitUserInfoUseCase(WRepository)

    private val imRegisterUseCase = ImRegisterUseCase(WRepository)

    private val uploadImageUseCase = UploadImageUseCase(WRepository)

    val uploadAvatarResult = MutableLiveData<WResult<ImgUploadResult>>()

    /**
     * This is kept private and exposed as submitUserInfoResult so observers cannot write to it,
     * while uploadAvatarResult stays public and mutable.
     */
    private val _submitUserInfoResult = MutableLiveData<WResult<UserInfoBeanWrap>>()

    val submitUserInfoResult: LiveData<WResult<UserInfoBeanWrap>> = _submitUserInfoResult

    private val _imRegisterResult = MutableLiveData<WResult<IMRegisterTokenBean>>()

    val imRegisterResult: LiveData<WResult<IMRegisterTokenBean>> = _imRegisterResult

    fun registerIm() {
        viewModelScope.launchX {
            imRegisterUseCase.invoke(null, _imRegisterResult)
        }
    }

    fun submitUserInfo(loginParam: LoginParam) {
        viewModelScope.launchX {
            return@launchX submitUserInfoUseCase.invoke(loginParam, _submitUserInfoResult)
        }
    }

    /**
     * Builds a multipart form part named "file" whose body is the local file at path. For example,
     * "/sdcard/a b.jpg" is sent with the file name "%2Fsdcard%2Fa+b.jpg".
     */
    fun uploadAvatar(path: String) {
        viewModelScope.launchX {
            // the encoded file path doubles as the multipart file name
            val filePart = MultipartBody.Part.createFormData(
                "file", URLEncoder.encode(path),
                File(path).asRequestBody(MultipartBody.FORM)
            )
            // The raw path is also passed beside the part, and SCENE_PROFILE tags the upload as a
            // profile image.
            uploadImageUseCase.invoke(
                CommonUploadParams(filePart, path = path, scene = SCENE.SCENE_PROFILE),
                uploadAvatarResult
            )
        }
    }

}
