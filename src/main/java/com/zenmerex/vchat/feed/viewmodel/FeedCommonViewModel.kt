package com.zenmerex.vchat.feed.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.domain.feed.UserFeedUseCase
import com.zenmerex.vchat.base.domain.profile.ProfileRepository
import com.zenmerex.vchat.base.domain.profile.UserFeedParam
import com.zenmerex.vchat.base.util.ErrorDialogHelper
import com.zenmerex.vchat.base.util.IContextWrap
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.feed.util.FeedUtil
import com.zenmerex.vchat.profile.bean.ShowListBean

class FeedCommonViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = ProfileRepository()

    private val userFeedUseCase = UserFeedUseCase(repository)

    private var feedIndex = ""

    private val _feedListLiveData = MutableLiveData<ShowListBean<FeedDetailBean>>()
    val feedListLiveData: LiveData<ShowListBean<FeedDetailBean>> = _feedListLiveData

    fun getUserFeedList(contextWrap: IContextWrap, refresh: Boolean, userId: String) {
        if (refresh) {
            // An empty index asks for the first page; later pages pass the score from the previous
            // response.
            feedIndex = ""
        }
        viewModelScope.launchX {
            // Reads feedIndex when the coroutine runs, so overlapping calls may fetch with the
            // same index.
            val result = userFeedUseCase.executeNow(UserFeedParam(feedIndex, COUNT, userId))
            // A loading result is ignored and leaves the current list and index untouched.
            if (result is WResult.Loading) return@launchX
            if (result is WResult.Success) {
                // Reuses and mutates the existing bean rather than building a fresh one, so
                // observers see the same object.
                val value = _feedListLiveData.value ?: ShowListBean()
                if (refresh) {
                    value.list.clear()
                }
                val resultData = result.data
                // Only the new page goes into loadMoreList; observers decide how to append it.
                value.loadMoreList = resultData.list
                value.hasMoreData = resultData.hasMore()
                value.total = resultData.total
                value.refresh = refresh
                value.loadDataFail = false
                _feedListLiveData.value = value
                // Stores the cursor for the next page; it is not updated on error, so a retry
                // repeats the same page.
                feedIndex = resultData.score
                // Only a refresh of the logged-in user's own feed updates the has-feed flag, based
                // on total.
                if (refresh && userId == AccountManager.getLoginUserId()) {
                    FeedUtil.setMyHasFeed(resultData.total > 0)
                }
            } else if (result is WResult.Error<*>) {
                ErrorDialogHelper.dealWithError(contextWrap, result)
                val value = _feedListLiveData.value ?: ShowListBean()
                value.loadDataFail = true
                _feedListLiveData.value = value
            }
        }
    }

    companion object {
        const val COUNT = 20
    }

}
