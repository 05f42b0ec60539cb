/*
 * Holds the friend-list result for SelectFriendsActivity. getFriendList runs the use case in
 * viewModelScope with _friendList as its target, and the activity observes that result through the
 * read-only getFriendListLiveData.
 */
package com.zenmerex.vchat.friend.select

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmerex.vchat.base.bean.network.UserListBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.domain.friend.GetFriendUseCase
import com.zenmerex.vchat.base.util.ext.launchX

class SelectFriendsViewModel: ViewModel() {

    private val _friendList = MutableLiveData<WResult<UserListBean>>()
    private val getFriendListUseCase = GetFriendUseCase()

    /**
     * Each call starts a new request; viewModelScope cancels it if the view model is cleared
     * first.
     */
    fun getFriendList() {
        viewModelScope.launchX {
            getFriendListUseCase(Unit, _friendList)
        }
    }

    fun getFriendListLiveData(): LiveData<WResult<UserListBean>> {
        return _friendList
    }

}
