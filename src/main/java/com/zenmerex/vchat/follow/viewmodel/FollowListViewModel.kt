/*
 * Loads the list of users that a user follows, page by page through GetFollowUserListUseCase, and
 * posts every result on followList. The index field is an offset kept between calls: a refresh
 * resets it to zero, and each successful response advances it.
 */
package com.zenmerex.vchat.follow.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmerex.vchat.base.bean.network.follow.FollowUserList
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.FollowListParams
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.follow.GetFollowUserListUseCase
import com.zenmerex.vchat.base.util.ext.launchX

class FollowListViewModel : ViewModel() {
    private val _followList = MutableLiveData<WResult<FollowUserList>>()
    val followList: LiveData<WResult<FollowUserList>> = _followList

    private val getFollowUserListUseCase = GetFollowUserListUseCase(WRepository)

    var isRefresh = true
    var count = 20
    /**
     * This is the offset for the next request. It does not change on failure, so a retry repeats
     * the same page.
     */
    var index = 0

    fun getFollowList(userId : String, refresh: Boolean = true){
        viewModelScope.launchX {
            isRefresh = refresh
            if(refresh){
                index = 0
            }
            getFollowUserListUseCase.executeNow(FollowListParams(userId, index, count)).also{
                if(it is WResult.Success){
                    // For example, index 0 with count 20 followed by a response count of 20 makes
                    // the next load-more request start at 20.
                    index += it.data.count
                }
                _followList.value = it
            }
        }
    }
}
