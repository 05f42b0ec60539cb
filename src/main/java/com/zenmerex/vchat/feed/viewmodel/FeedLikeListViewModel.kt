/*
 * Pages through a feed's likes 20 at a time and publishes each page as an event wrapping one
 * ShowListBean, which is reused and mutated between calls. A busy flag drops calls made while a
 * request is being handled, and index holds the offset of the next page.
 */
package com.zenmerex.vchat.feed.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zenmerex.vchat.base.bean.network.feed.FeedLikeBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.LikeListParams
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.feed.FeedLikeListUseCase
import com.zenmerex.vchat.base.util.LiveDataEvent
import com.zenmerex.vchat.base.util.MutableLiveDataEvent
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.profile.bean.ShowListBean

class FeedLikeListViewModel : ViewModel() {

    companion object {
        const val COUNT = 20
    }

    private val _feedLikeListLiveData = MutableLiveDataEvent<ShowListBean<FeedLikeBean>>()
    val feedLikeListLiveData: LiveDataEvent<ShowListBean<FeedLikeBean>> = _feedLikeListLiveData

    private val getFeedListUseCase = FeedLikeListUseCase(WRepository)

    private var index = 0
    private var getLikeListProcessing = false

    fun getFeedList(
        refresh: Boolean,
        feedId: String
    ) {
        // The flag is set only once the coroutine starts running, and it is cleared after the
        // result has been handled.
        if (getLikeListProcessing) return
        if (refresh) {
            index = 0
        }
        viewModelScope.launchX {
            getLikeListProcessing = true
            val result = getFeedListUseCase.executeNow(LikeListParams(feedId, index, COUNT))
            if (result is WResult.Success) {
                // A refresh empties the existing list. The new page goes only into loadMoreList,
                // and list is otherwise left as is.
                val data = _feedLikeListLiveData.value ?: ShowListBean()
                if (refresh) {
                    data.list.clear()
                }
                data.loadMoreList = result.data.list
                data.refresh = refresh
                data.hasMoreData = result.data.hasMore()
                data.loadDataFail = false
                _feedLikeListLiveData.setValue(data)
                // Advanced after publishing by the returned count; for example, a first page of 20
                // moves the next request to offset 20.
                index += result.data.count
            } else if (result is WResult.Error) {
                // On Error the old list and index are kept, so the next call asks for the same
                // offset again.
                val data = _feedLikeListLiveData.value ?: ShowListBean()
                data.refresh = refresh
                data.loadDataFail = true
                _feedLikeListLiveData.setValue(data)
            }
            getLikeListProcessing = false
        }
    }
}
