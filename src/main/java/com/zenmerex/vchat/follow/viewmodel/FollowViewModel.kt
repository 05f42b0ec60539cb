/*
 * Runs follow, unfollow and remove-fan requests for a user ID, each in its own coroutine on
 * viewModelScope, and hands each use case the MutableLiveData behind the matching public LiveData.
 * The three request paths share no state. Only follow also records the target ID and user info in
 * public fields, and it does so before its request starts.
 */
package com.zenmerex.vchat.follow.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.FollowUserParams
import com.zenmerex.vchat.base.data.UnfansParams
import com.zenmerex.vchat.base.data.UnfollowUserParams
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.follow.FollowUserUseCase
import com.zenmerex.vchat.base.domain.follow.UnfansUserUseCase
import com.zenmerex.vchat.base.domain.follow.UnfollowUserUseCase
import com.zenmerex.vchat.base.util.ext.launchX

class FollowViewModel : ViewModel() {
    private val followUserUseCase = FollowUserUseCase(WRepository)
    private val _followLiveData = MutableLiveData<WResult<EmptyData>>()
    val followLiveData: LiveData<WResult<EmptyData>> = _followLiveData
    private val unfollowUserUseCase = UnfollowUserUseCase(WRepository)
    private val _unfollowLiveData = MutableLiveData<WResult<EmptyData>>()
    val unfollowLiveData: LiveData<WResult<EmptyData>> = _unfollowLiveData
    private val unfansUserUseCase = UnfansUserUseCase(WRepository)
    private val _unfansLiveData = MutableLiveData<WResult<EmptyData>>()
    val unfansLiveData: LiveData<WResult<EmptyData>> = _unfansLiveData
    /**
     * Overwritten on every follow call before the request runs, so it holds the latest target even
     * if that request fails or an earlier request finishes later; unfollow and removeFans never
     * change it.
     */
    var followId = ""
    var followUserInfo: UserInfoBean? = null

    fun follow(userId: String, userInfoBean: UserInfoBean?) {
        followId = userId
        followUserInfo = userInfoBean
        viewModelScope.launchX {
            // The use case receives _followLiveData, the backing field of followLiveData, so
            // observers read its result there rather than from a return value.
            followUserUseCase.invoke(FollowUserParams(userId), _followLiveData)
        }
    }

    fun removeFans(userId: String) {
        viewModelScope.launchX {
            unfansUserUseCase.invoke(UnfansParams(userId), _unfansLiveData)
        }
    }

    fun unfollow(userId: String) {
        viewModelScope.launchX {
            unfollowUserUseCase.invoke(UnfollowUserParams(userId), _unfollowLiveData)
        }
    }
}
