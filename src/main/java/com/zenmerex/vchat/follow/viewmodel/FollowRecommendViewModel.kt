/*
 * Fetches follow recommendations in one request that takes no parameters, and posts the result on
 * a private LiveData. Callers reach that LiveData only through getFollowRecommendLiveData. No
 * paging state is kept, so each call replaces the previous value.
 */
package com.zenmerex.vchat.follow.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmerex.vchat.base.bean.network.follow.FollowRecommendBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.follow.GetFollowRecommendListUseCase
import com.zenmerex.vchat.base.util.ext.launchX

class FollowRecommendViewModel : ViewModel() {
    private val getFollowRecommendListUseCase = GetFollowRecommendListUseCase(WRepository)

    private val _followRecommendLiveData = MutableLiveData<WResult<List<FollowRecommendBean>>>()
    private val followRecommendLiveData: LiveData<WResult<List<FollowRecommendBean>>> =
        _followRecommendLiveData

    fun getFollowRecommend() {
        viewModelScope.launchX {
            // The result is posted whether it is a success or a failure.
            getFollowRecommendListUseCase.executeNow(Unit).also {
                _followRecommendLiveData.value = it
            }
        }
    }

    /**
     * Returns the read-only view, so only this class can set the value.
     */
    fun getFollowRecommendLiveData(): LiveData<WResult<List<FollowRecommendBean>>> {
        return followRecommendLiveData
    }
}
