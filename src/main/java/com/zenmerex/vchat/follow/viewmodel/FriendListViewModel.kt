/*
 * Loads the friend list through GetFriendUseCase on viewModelScope and publishes the WResult in
 * friendList; log only forwards a list size to GIOHelper and does not touch the list.
 */
package com.zenmerex.vchat.follow.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmerex.vchat.base.bean.network.UserListBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.friend.GetFriendUseCase
import com.zenmerex.vchat.base.util.GIOHelper
import com.zenmerex.vchat.base.util.ext.launchX

class FriendListViewModel : ViewModel() {
    private val getFriendListUseCase = GetFriendUseCase(WRepository, false)
    private val _friendList = MutableLiveData<WResult<UserListBean>>()
    val friendList: LiveData<WResult<UserListBean>> = _friendList
    fun log(size: Int) {
        GIOHelper.onGetFriendList(size)
    }

    fun refreshFriendList() {
        viewModelScope.launchX {
            // Assigns the returned WResult directly, so each refresh replaces whatever result the
            // previous refresh left in friendList.
            _friendList.value = getFriendListUseCase.executeNow(Unit)
        }
    }

}
