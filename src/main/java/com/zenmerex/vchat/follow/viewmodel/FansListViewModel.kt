/*
 * Loads a user's fans page by page through GetFansUserListUseCase and posts every result, success
 * or failure, on fansList. The index field carries the offset between calls: a refresh resets it
 * to zero, and each successful response moves it forward.
 */
package com.zenmerex.vchat.follow.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmerex.vchat.base.bean.network.follow.FansUserList
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.FansListParams
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.follow.GetFansUserListUseCase
import com.zenmerex.vchat.base.util.ext.launchX

class FansListViewModel : ViewModel() {
    private val _fansList = MutableLiveData<WResult<FansUserList>>()
    val fansList: LiveData<WResult<FansUserList>> = _fansList

    private val getFansUserListUseCase = GetFansUserListUseCase(WRepository)

    var isRefresh = true
    var count = 20
    /**
     * This is the offset sent with each request. A failed response leaves it unchanged, so a retry
     * asks for the same page.
     */
    var index = 0

    fun getFansList(userId : String, refresh : Boolean = true){
        viewModelScope.launchX {
            isRefresh = refresh
            if(refresh){
                index = 0
            }
            getFansUserListUseCase.executeNow(FansListParams(userId, index, count)).also {
                if(it is WResult.Success){
                    // For example, a refresh sends index 0 with count 20. If the response's count
                    // is 20, the next load-more sends index 20.
                    index += it.data.count
                }
                _fansList.value = it
            }
        }
    }
}
