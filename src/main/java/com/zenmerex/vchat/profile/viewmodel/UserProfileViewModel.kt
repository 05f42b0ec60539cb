/*
 * Holds the profile screen's state for one viewed user and runs the actions a viewer can take on
 * that profile. Each action runs a use case built on WRepository inside viewModelScope and routes
 * the WResult: errors go to ErrorDialogHelper, and successes update local state or notify the rest
 * of the app. The profile must be loaded first, by id or by oid, because block, unblock, delete
 * and remark return early while userInfo is null. Assigning a non-null userInfo saves it through
 * IMDBHelper and posts it to the LiveData the screen observes.
 */
package com.zenmerex.vchat.profile.viewmodel

import org.greenrobot.eventbus.EventBus
import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zenmerex.vchat.base.friendStateChangeLiveData
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.RemarkUserParam
import com.zenmerex.vchat.base.data.SearchUserParam
import com.zenmerex.vchat.base.data.UserParams
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.profile.BlockUserUseCase
import com.zenmerex.vchat.base.domain.profile.DeleteUserUseCase
import com.zenmerex.vchat.base.domain.profile.RemarkUserUseCase
import com.zenmerex.vchat.base.domain.profile.SearchUserUseCase
import com.zenmerex.vchat.base.domain.profile.UnblockUserUseCase
import com.zenmerex.vchat.base.domain.profile.UserInfoUseCase
import com.zenmerex.vchat.base.im.IMDBHelper
import com.zenmerex.vchat.base.im.event.AddToBlackListEvent
import com.zenmerex.vchat.base.im.event.DeleteFriendEvent
import com.zenmerex.vchat.base.util.ErrorDialogHelper
import com.zenmerex.vchat.base.util.IContextWrap
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.base.util.json.GIOBuilder

import app.util.DebugLogger


class UserProfileViewModel(application: Application) : AndroidViewModel(application) {

    private val searchUserUseCase: SearchUserUseCase = SearchUserUseCase(WRepository)

    private val userInfoUseCase: UserInfoUseCase = UserInfoUseCase(WRepository)

    internal val blockUserUseCase = BlockUserUseCase(WRepository)

    internal val unblockUserUseCase = UnblockUserUseCase(WRepository)

    internal val deleteUserUseCase = DeleteUserUseCase(WRepository)

    internal val remarkUserUseCase = RemarkUserUseCase(WRepository)

    private val _userInfoLiveData = MutableLiveData<UserInfoBean>()
    private val userInfoLiveData: LiveData<UserInfoBean> = _userInfoLiveData
    /**
     * A non-null value is saved with IMDBHelper.saveUserProfile2 and posted with postValue, so
     * assignments from a background thread still reach observers on the main thread. Null is
     * stored without saving or posting, so observers keep the last posted value.
     */
    var userInfo: UserInfoBean? = null
        private set(value) {
            if (value != null) {
                IMDBHelper.saveUserProfile2(value)
                _userInfoLiveData.postValue(value)
            }
            field = value
        }
    /**
     * These counters are filled only by a successful getUserInfoById. They stay 0 until then and
     * are not reset when the oid lookup or a remark replaces userInfo.
     */
    private var fansCount = 0L
    private var totalBeLikedCount = 0L
    private var totalFeedBeLikeCount = 0L
    private var passLabelCount = 0
    fun getPassLabelCount(): Int {
        return passLabelCount
    }

    fun setPassLabelCount(passLabelCount: Int) {
        this.passLabelCount = passLabelCount
    }

    fun getTotalBeLikedCount(): Long {
        return totalBeLikedCount
    }

    fun setTotalBeLikedCount(totalBeLikedCount: Long) {
        this.totalBeLikedCount = totalBeLikedCount
    }

    fun getFansCount(): Long {
        return fansCount
    }

    fun setFansCount(fansCount: Long) {
        this.fansCount = fansCount
    }

    fun getTotalFeedBeLikeCount(): Long {
        return totalFeedBeLikeCount
    }

    fun setTotalFeedBeLikeCount(totalFeedBeLikeCount: Long) {
        this.totalFeedBeLikeCount = totalFeedBeLikeCount
    }

    fun getUserInfoLiveData(): LiveData<UserInfoBean> {
        return userInfoLiveData
    }

    /**
     * 官方号不显示计数面板
     */
    fun isShowCountView(): Boolean {
        // Copying the property into a local lets the null check smart-cast it. With no user loaded
        // yet, the count view is shown.
        val userInfo = userInfo
        return userInfo == null || !userInfo.official
    }

    /**
     * 通过Oid获取用户信息
     */
    fun getUserInfoByOid(contextWrap: IContextWrap, oid: String) {
        viewModelScope.launchX {
            // The None and Loading branches below do nothing, so only Error and Success affect the
            // screen.
            val result = searchUserUseCase.executeNow(SearchUserParam(oid))
            when(result){
                is WResult.None -> {}
                is WResult.Loading -> {

                }
                is WResult.Error -> {
                    ErrorDialogHelper.dealWithError(contextWrap, result)
                }
                is WResult.Success -> {
                    val userBean = result.data
                    // Only a result typed "USER" is applied. Any other type, or a null from
                    // getUser(), leaves userInfo unchanged.
                    if (userBean.type == "USER") {
                        val mUserInfo = userBean.getUser()
                        mUserInfo?.run { userInfo = this }
                    }
                }
            }
        }
    }

    /**
     * 通过Id获取用户信息
     */
    fun getUserInfoById(
        contextWrap: IContextWrap,
        userId: String
    ) {
        viewModelScope.launchX {
            // The second UserParams value is a fixed string for every call from this class.
            val result = userInfoUseCase.executeNow(UserParams(userId, "profile"))
            when(result){
                is WResult.None -> {}
                is WResult.Loading -> {

                }
                is WResult.Error -> {
                    ErrorDialogHelper.dealWithError(contextWrap, result)
                }
                is WResult.Success -> {
                    val u = result.data
                    // The counters are set before userInfo, so an observer reacting to the posted
                    // value already reads the new counts through the getters.
                    passLabelCount = u.passLabelCount
                    totalBeLikedCount = u.totalBeLikedCount
                    fansCount = u.fansCount
                    totalFeedBeLikeCount = u.totalFeedBeLikedCount
                    userInfo = u.userInfo
                }
            }
        }
    }

    /**
     * 拉黑
     */
    fun blockUser(contextWrap: IContextWrap) {
        // With no profile loaded, nothing is tracked or requested.
        val userId = userInfo?.id ?: return
        // The analytics event is sent before the request, so it is recorded even when blocking
        // fails.
        GIOBuilder()
            .track("block_user")
            .withAttributeToString("user_id", userId)
            .build()
        viewModelScope.launchX {
            val result = blockUserUseCase.executeNow(userId)
            when(result){
                is WResult.None -> {}
                is WResult.Loading -> {

                }
                is WResult.Error -> {
                    ErrorDialogHelper.dealWithError(contextWrap, result)
                }
                is WResult.Success -> {
                    DebugLogger.log("操作成功")
                    // On success, the session with this user is removed locally. Listeners are
                    // then told through EventBus and friendStateChangeLiveData, and the screen
                    // closes. The last argument here is false, while deleteUser passes true.
                    IMDBHelper.deleteSession(1, userId, false)
                    EventBus.getDefault().post(AddToBlackListEvent(1, userId))
                    friendStateChangeLiveData.increase()
                    // If activityInstance is null, nothing is closed and the screen stays open.
                    contextWrap.activityInstance?.finish()
                }
            }
        }
    }

    /**
     * 移除黑名单
     */
    fun unBlockUser(contextWrap: IContextWrap) {
        val userId = userInfo?.id ?: return
        // Unlike blockUser, no analytics event is sent for unblocking.
        viewModelScope.launchX {
            when(val result = unblockUserUseCase.executeNow(userId)){
                is WResult.None -> {}
                is WResult.Loading -> {

                }
                is WResult.Error -> {
                    ErrorDialogHelper.dealWithError(contextWrap, result)
                }
                is WResult.Success -> {
                    DebugLogger.log("操作成功")
                    // Instead of editing local state, the profile is reloaded by id in a new
                    // coroutine. The counters and userInfo refresh when that request succeeds, and
                    // that request shows its own error dialog if it fails.
                    getUserInfoById(contextWrap, userId)
                    // The counter is bumped right away, before the reload above has finished.
                    friendStateChangeLiveData.increase()
                }
            }
        }
    }

    /**
     * 删除好友
     */
    fun deleteUser(contextWrap: IContextWrap) {
        val userId = userInfo?.id ?: return
        viewModelScope.launchX {
            // Deletion follows the same path as blocking but posts DeleteFriendEvent instead of
            // AddToBlackListEvent.
            when(val result = deleteUserUseCase.executeNow(userId)){
                is WResult.None -> {}
                is WResult.Loading -> {

                }
                is WResult.Error -> {
                    ErrorDialogHelper.dealWithError(contextWrap, result)
                }
                is WResult.Success -> {
                    DebugLogger.log("删除成功")
                    // The session is removed before the event is posted, so listeners that handle
                    // DeleteFriendEvent run after the local removal.
                    IMDBHelper.deleteSession(1, userId, true)
                    EventBus.getDefault()
                        .post(DeleteFriendEvent(1, userId))
                    friendStateChangeLiveData.increase()
                    contextWrap.activityInstance?.finish()
                }
            }
        }
    }

    /**
     * 备注
     */
    fun remarkUser(contextWrap: IContextWrap, name: String) {
        // The name is sent as given, and an empty string is not rejected here.
        val userId1 = userInfo?.id ?: return
        viewModelScope.launchX {
            when(val result = remarkUserUseCase.executeNow(RemarkUserParam(userId1, name))) {
                is WResult.None -> {}
                is WResult.Loading -> {

                }
                is WResult.Error -> {
                    ErrorDialogHelper.dealWithError(contextWrap, result)
                }
                is WResult.Success -> {
                    // The server's returned bean replaces userInfo, which saves it again and posts
                    // it, so the screen shows the new remark without another fetch.
                    userInfo = result.data
                }
            }
        }
    }

}
