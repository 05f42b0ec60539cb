/*
 * Backs the profile screen. It loads the logged-in user's info and notification counts, submits
 * profile edits, uploads an avatar and logs out, and reports each outcome through LiveData fields
 * the screen observes. The count fields are written by three separate coroutines (user info,
 * notify and fans), so whichever finishes last sets the value. The instance registers with the
 * default EventBus when built and unregisters in onCleared, so fan events refetch the fans state
 * only while it is alive.
 */
package com.zenmerex.vchat.profile.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenmerex.vchat.app.AccountInfoHelper
import com.zenmerex.vchat.base.likeMeCountLiveData
import com.zenmerex.vchat.base.myProfileChangeLiveData
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.UserInfoBeanWrap
import com.zenmerex.vchat.base.bean.network.ImgUploadResult
import com.zenmerex.vchat.base.bean.result.FailException
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.bean.result.event.WEvent
import com.zenmerex.vchat.base.data.AliasParams
import com.zenmerex.vchat.base.data.CommonUploadParams
import com.zenmerex.vchat.base.data.LoginParam
import com.zenmerex.vchat.base.data.UserParams
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.app.UCSetAlias
import com.zenmerex.vchat.base.domain.follow.GetFansUseCase
import com.zenmerex.vchat.base.domain.login.LogoutUseCase
import com.zenmerex.vchat.base.domain.login.SubmitUserInfoUseCase
import com.zenmerex.vchat.base.domain.media.UploadImageUseCase
import com.zenmerex.vchat.base.domain.notify.GetNotifyUseCase
import com.zenmerex.vchat.base.domain.profile.UserInfoUseCase
import com.zenmerex.vchat.base.event.follow.NewFansEvent
import com.zenmerex.vchat.base.event.follow.ReadFansEvent
import com.zenmerex.vchat.base.util.ErrorDialogHelper
import com.zenmerex.vchat.base.util.GIOHelper
import com.zenmerex.vchat.base.util.IContextWrap
import com.zenmerex.vchat.base.util.LiveDataEvent
import com.zenmerex.vchat.base.util.MutableLiveDataEvent
import com.zenmerex.vchat.base.util.SCENE
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.utils.PushSdkHelper
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.net.URLEncoder

class ProfileViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Every use case here is built on the shared WRepository. executeNow returns a WResult that
     * the caller inspects, while invoke is handed the target LiveData directly.
     */
    private val logoutUseCase = LogoutUseCase(WRepository)

    private val setAliasUseCase = UCSetAlias(WRepository)

    private val submitUserInfoUseCase = SubmitUserInfoUseCase(WRepository)

    private val uploadImageUseCase = UploadImageUseCase(WRepository)

    private val userInfoUseCase = UserInfoUseCase(WRepository)

    private val getNotifyUseCase = GetNotifyUseCase(WRepository)

    private val getFansUseCase = GetFansUseCase(WRepository)

    private val _logoutResult = MutableLiveData<WResult<String?>>()
    val logoutResult: LiveData<WResult<String?>> = _logoutResult

    /**
     * Set to true only after submitUserInfo succeeds.
     */
    private val _closeDialogLiveData = MutableLiveDataEvent<Boolean>()
    val closeDialogLiveData: LiveDataEvent<Boolean> = _closeDialogLiveData

    private val _refreshProfileLiveData = MutableLiveData<Boolean>()
    val refreshProfileLiveData: LiveData<Boolean> = _refreshProfileLiveData

    /**
     * Carries the field reported by a failed submit whose FailException data is a
     * UserInfoBeanWrap.
     */
    private val _showViolationLiveData = MutableLiveData<WEvent<String?>>()
    val showViolationLiveData: LiveData<WEvent<String?>> = _showViolationLiveData

    private val _uploadAvatarResult = MutableLiveData<WResult<ImgUploadResult>>()
    val uploadAvatarResult: LiveData<WResult<ImgUploadResult>> = _uploadAvatarResult

    /**
     * Fired after getNotify or getFansState succeeds, so the screen re-reads the count fields
     * below.
     */
    private val _refreshCountLiveData = MutableLiveData<WEvent<Boolean>>()
    val refreshCountLiveData: LiveData<WEvent<Boolean>> = _refreshCountLiveData


    /**
     * All counts start at 0, so isShowCountView is false until a fetch fills at least one of them.
     */
    var totalBeLikedCount = 0L
    var fansCount = 0L
    var followCount = 0L
    var totalLikedCount = 0L
    /**
     * The unread counts are summed by getMeTabUnread for the tab badge.
     */
    var beLikeUnread = 0L        //新的被喜欢
    var fansUnread = 0L          //新粉丝
    var totalFeedBeLikeCount = 0L //动态被喜欢总数

    init {
        EventBus.getDefault().register(this)
    }

    /**
     * Updates only the fans fields; beLikeUnread keeps its last value. For example, with
     * beLikeUnread 2 and a new num of 3, the badge gets 5.
     */
    private fun getFansState() {
        viewModelScope.launchX {
            val result = getFansUseCase.executeNow(Unit)
            if (result is WResult.Success) {
                val fansStateBean = result.data
                fansCount = fansStateBean.totalFansCount
                fansUnread = fansStateBean.num
                // The screen event uses setValue, while the global likeMeCountLiveData is updated
                // with postValue.
                _refreshCountLiveData.value = WEvent(true)
                likeMeCountLiveData.postValue(getMeTabUnread())
            }
        }
    }

    /**
     * Sums liked and fans unread counts, e.g. 4 + 1 = 5.
     */
    fun getMeTabUnread(): Long {
        return beLikeUnread + fansUnread
    }

    fun getNotify() {
        viewModelScope.launchX {
            val result = getNotifyUseCase.executeNow(Unit)
            if (result is WResult.Success) {
                // notifyBean may be null. The counts then stay unchanged, but both refresh signals
                // below still fire.
                val notifyBean = result.data

                val likeBean = notifyBean?.cardNotifyBean //被喜欢
                if (likeBean != null) {
                    totalBeLikedCount = likeBean.totalBeLikedCount
                    totalLikedCount = likeBean.totalLikeCount
                    beLikeUnread = likeBean.num
                }

                val fansBean = notifyBean?.fansNotifyBean
                if (fansBean != null) {
                    fansCount = fansBean.totalFansCount
                    fansUnread = fansBean.num
                }
                _refreshCountLiveData.value = WEvent(true)
                likeMeCountLiveData.postValue(getMeTabUnread())
            }
        }
    }

    /**
     * True if any counter is positive. totalFeedBeLikeCount is set only by refreshUserInfo.
     */
    fun isShowCountView(): Boolean {
        return totalBeLikedCount > 0 || totalLikedCount > 0 || followCount > 0 || fansCount > 0 || totalFeedBeLikeCount > 0
    }


    fun logout() {
        viewModelScope.launchX {

            // The push alias is set with the cached token before logging out. Its result is not
            // checked, so logout still runs after a failed alias call.
            val aliasParams = AliasParams(false, PushSdkHelper.cacheToken)
            setAliasUseCase.executeNow(aliasParams)
            logoutUseCase.invoke(Unit, _logoutResult)

        }
    }

    /**
     * Unregisters before super so no further events reach a cleared instance.
     */
    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    /**
     * EventBus picks between the two onReadLike overloads by parameter type; both refetch the fans
     * state on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReadLike(event: NewFansEvent) {
        getFansState()
    }

    fun refreshUserInfo(contextWrap: IContextWrap?) {
        // getNotify runs in its own coroutine alongside the one below. Both write fansCount and
        // the liked totals, so whichever finishes last wins.
        getNotify()

        viewModelScope.launchX {
            // With no logged-in user, nothing is fetched.
            val uid = AccountManager.getLoginUserId() ?: return@launchX
            val userInfoResult = userInfoUseCase.executeNow(UserParams(uid))
            // A Loading result is ignored, and no LiveData changes.
            if (userInfoResult is WResult.Loading) return@launchX
            if (userInfoResult is WResult.Success) {
                AccountManager.updateUserInfo(userInfoResult.data.userInfo)
                AccountInfoHelper.updateCertificationGoto(userInfoResult.data.certificationGoto)
                totalBeLikedCount = userInfoResult.data.totalBeLikedCount
                totalLikedCount = userInfoResult.data.totalLikedCount
                followCount = userInfoResult.data.followCount
                fansCount = userInfoResult.data.fansCount
                totalFeedBeLikeCount = userInfoResult.data.totalFeedBeLikedCount
                // The global flag tells other observers that the profile changed;
                // refreshProfileLiveData does the same for this screen.
                myProfileChangeLiveData.value = true
                _refreshProfileLiveData.value = true
                GIOHelper.setFollowCount(followCount)
            } else {
                if (userInfoResult is WResult.Error) {
                    ErrorDialogHelper.dealWithError(contextWrap, userInfoResult)
                }
            }
        }
    }

    fun submitUserInfo(contextWrap: IContextWrap?, loginParam: LoginParam) {
        viewModelScope.launchX {
            val result = submitUserInfoUseCase.executeNow(loginParam)
            if (result is WResult.Loading) return@launchX
            if (result is WResult.Success) {
                val userInfo = result.data.userInfo
                AccountManager.updateUserInfo(userInfo)
                // Closes the edit dialog only on success; the dialog stays open after an error.
                _closeDialogLiveData.setValue(true)
                _refreshProfileLiveData.value = true
                myProfileChangeLiveData.value = true
                GIOHelper.setAge(result.data.userInfo.birthday)
            } else if (result is WResult.Error) {
                val exception = result.exception
                // A FailException carrying a UserInfoBeanWrap marks the rejected field so the
                // screen can highlight it.
                if (exception is FailException) {
                    val data = exception.data
                    if (data is UserInfoBeanWrap) {
                        val field = data.field
                        _showViolationLiveData.value = WEvent(field)
                    }
                }
                // The error dialog is shown for every error, including after a violation has been
                // signalled.
                ErrorDialogHelper.dealWithError(contextWrap, result)
            }
        }
    }

    fun uploadAvatar(path: String) {
        viewModelScope.launchX {
            // The encoded path, using the platform's default encoding, is used only as the
            // multipart filename. The raw path is used for the File and the params.
            val encodePath = URLEncoder.encode(path)
            val file = File(path)
            // Sent as form data under the part name "file".
            val fileBody = file.asRequestBody(MultipartBody.FORM)
            val imgPart: MultipartBody.Part =
                MultipartBody.Part.createFormData("file", encodePath, fileBody)
            val params = CommonUploadParams(
                imgPart, path = path, scene = SCENE.SCENE_PROFILE
            )
            // The upload outcome is delivered into _uploadAvatarResult for the screen to observe.
            uploadImageUseCase.invoke(params, _uploadAvatarResult)
        }
    }

    /**
     * Reading fans also refetches the state, so fansUnread and the badge drop once the server
     * reports fewer new fans.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReadLike(event: ReadFansEvent) {
        getFansState()
    }
}
