/*
 * Fetches what a given user shares with the logged-in user and exposes the WResult as read-only
 * LiveData backed by a private mutable one.
 */
package com.zenmerex.vchat.chat.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmerex.vchat.base.bean.network.user.PeopleCommonBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.UserCommonParams
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.match.UserCommonUseCase
import com.zenmerex.vchat.base.util.ext.launchX

/**
 * What the chat partner and the logged-in user have in common, shown as a card in a one-to-one
 * chat.
 */
class UserCommonViewModel : ViewModel() {
    private val userCommonUseCase = UserCommonUseCase(WRepository)

    private val _userCommonResult = MutableLiveData<WResult<PeopleCommonBean>>()
    val userCommonResult: LiveData<WResult<PeopleCommonBean>> = _userCommonResult

    fun getUserCommon(userId: String) {
        viewModelScope.launchX {
            // Each call launches a request of its own, and nothing here cancels an earlier one;
            // the use case writes its result into _userCommonResult.
            userCommonUseCase.invoke(UserCommonParams(userId), _userCommonResult)
        }
    }
}
