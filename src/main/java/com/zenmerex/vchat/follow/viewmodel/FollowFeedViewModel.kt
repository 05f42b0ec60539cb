/*
 * Fetches the feed of followed users and keeps the app-wide followUserFeedLiveData set to the
 * newest entry. getFollowFeedEnter makes a one-item request that skips the owner.
 * getFollowFeedList pages through the feed with a score cursor and posts every result on
 * followFeedLiveData. Only a refreshing call to getFollowFeedList also marks the first entry as
 * read through FollowHelper.
 */
package com.zenmerex.vchat.follow.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.network.follow.FollowUserFeedList
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.FollowFeedListParams
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.follow.GetFollowFeedListUseCase
import com.zenmerex.vchat.base.followUserFeedLiveData
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.follow.FollowHelper

class FollowFeedViewModel : ViewModel() {

    private val getFollowFeedListUseCase = GetFollowFeedListUseCase(WRepository)

    private val _followFeedLiveData = MutableLiveData<WResult<FollowUserFeedList>>()
    val followFeedLiveData: LiveData<WResult<FollowUserFeedList>> = _followFeedLiveData

    val count = 20
    var isRefresh = true
    /**
     * Paging cursor: it is set to null on refresh, replaced by the score of each successful
     * response, and sent with the next request.
     */
    var score: String? = null

    fun getFollowFeedEnter(){
        viewModelScope.launchX{
            getFollowFeedListUseCase.executeNow(
                FollowFeedListParams(
                    count = 1,
                    isSkipOwner = 1
                )
            ).also{
                if(it is WResult.Success){
                    if(it.data.list.isNotEmpty()){
                        // Entries by the logged-in user are never posted. If several entries pass
                        // the check, each one overwrites the shared value and the last one stays.
                        it.data.list.forEach { feed ->
                            if(feed.user?.id != AccountManager.loginUserId){
                                followUserFeedLiveData.value = feed
                            }
                        }
                    }else{
                        // An empty list clears the shared value. A failed response leaves it
                        // untouched.
                        followUserFeedLiveData.value = null
                    }
                }
            }
        }
    }

    fun getFollowFeedList(refresh: Boolean = true) {
        isRefresh = refresh
        if (refresh) {
            score = null
        }
        viewModelScope.launchX {
            getFollowFeedListUseCase.executeNow(
                FollowFeedListParams(
                    count = count, score = score
                )
            ).also {
                if (it is WResult.Success) {
                    score = it.data.score
                    // Only a refresh updates the shared value and the read state, because with a
                    // null score list[0] is the start of the feed.
                    if(isRefresh && it.data.list.isNotEmpty()){
                            val feed = it.data.list[0]
                        //更新消息已读
                        FollowHelper.saveReadFollowFeed(feed.feedId, feed.timeStamp)
                        followUserFeedLiveData.value = feed
                    }
                    // When a refreshed feed is empty, saveReadFollowFeed gets an empty id and time
                    // zero, and the shared value is cleared.
                    if(isRefresh && it.data.list.isEmpty()){
                        //更新消息已读
                        FollowHelper.saveReadFollowFeed("", 0L)
                        followUserFeedLiveData.value = null
                    }
                }
                // Failures are posted too, so observers also receive error results.
                _followFeedLiveData.value = it
            }
        }
    }
}
