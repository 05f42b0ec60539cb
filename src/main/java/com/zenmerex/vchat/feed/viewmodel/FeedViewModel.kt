/*
 * Fetches the feed notice status through FeedNoticeStatusUseCase and exposes it as read-only
 * LiveData. Each call to feedStatus starts a coroutine in viewModelScope. Only a Success result is
 * cast to FeedStatusBean and published, so on failure observers keep the last value they had.
 */
package com.zenmerex.vchat.feed.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zenmerex.vchat.base.bean.network.FeedStatusBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.domain.profile.FeedNoticeStatusUseCase
import com.zenmerex.vchat.base.domain.profile.ProfileRepository
import com.zenmerex.vchat.base.util.ext.launchX

class FeedViewModel(application: Application) :
    AndroidViewModel(application) {

    private val repository: ProfileRepository = ProfileRepository()

    /**
     * The use case is built on the repository above, so both live as long as this view model.
     */
    private val feedNoticeStatusUseCase: FeedNoticeStatusUseCase = FeedNoticeStatusUseCase(repository)

    private val _showFeedStatusLiveData = MutableLiveData<FeedStatusBean>()
    val showFeedStatusLiveData: LiveData<FeedStatusBean> = _showFeedStatusLiveData


    fun feedStatus() {
        viewModelScope.launchX {
            val result = feedNoticeStatusUseCase.executeNow(Unit)
            if (result is WResult.Success) {
                val bean = result.data as FeedStatusBean
                _showFeedStatusLiveData.value = bean
            }
        }
    }

}
