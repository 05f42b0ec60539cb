/*
 * Keeps a paged list of feed matches and the result of deleting a match, each posted to the UI
 * through LiveData from coroutines started with launchX in viewModelScope. getFeedMatchList pages
 * with a score cursor: a refresh clears the cursor and the tracked ids, and each successful page
 * stores its returned score for the next call. A version counter drops responses from requests
 * that a newer one has replaced. When a page reports no more data, FeedUtil.exposureFeedMatch is
 * called.
 */
package com.zenmerex.vchat.feed.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.bean.network.feed.FeedMatchListBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.DeleteFeedMatchParams
import com.zenmerex.vchat.base.data.FeedMatchListParams
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.match.DeleteFeedMatchUseCase
import com.zenmerex.vchat.base.domain.match.ExposureFeedMatchUseCase
import com.zenmerex.vchat.base.domain.match.GetFeedMatchListUseCase
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.base.util.json.GIOBuilder
import com.zenmerex.vchat.feed.util.FeedUtil

class FeedMatchListViewModel : ViewModel() {

    private val getFeedMatchListUseCase = GetFeedMatchListUseCase(WRepository)
    private val _feedMatchList = MutableLiveData<WResult<FeedMatchListBean>>()
    val feedMatchList: LiveData<WResult<FeedMatchListBean>>
        get() = _feedMatchList

    private val deleteFeedMatchUseCase = DeleteFeedMatchUseCase(WRepository)
    private val _deleteMatch = MutableLiveData<WResult<EmptyData>>()
    private var exposureFeedMatchUseCase = ExposureFeedMatchUseCase(WRepository)
    val deleteMatch: LiveData<WResult<EmptyData>>
        get() = _deleteMatch

    /**
     * Set to the id given to the latest deleteFeedMatch call; if deletes overlap, it names the
     * last one started, not the one whose result arrives.
     */
    var deleteId = ""
    /**
     * Paging cursor sent with each list request: empty for the first page and after a refresh,
     * then replaced by each successful response's score.
     */
    var score = ""
    var refresh = true

    /**
     * Raised by one for each list request; a response may update state only while its captured
     * version still equals this value.
     */
    private var loadVersion = 0

    /**
     * Ids already tracked by logFeedMatch; emptied only when getFeedMatchList is called with
     * refresh true.
     */
    val uniqueIds: MutableSet<String> = HashSet()

    fun deleteFeedMatch(matchId: String) {
        deleteId = matchId
        viewModelScope.launchX {
            val ret = deleteFeedMatchUseCase.executeNow(DeleteFeedMatchParams(matchId))
            _deleteMatch.value = ret
        }
    }

    // Tracks each match only once until the list is refreshed.
    fun logFeedMatch(id: String) {
        if (!uniqueIds.contains(id)) {
            uniqueIds.add(id)
            GIOBuilder().track("daily_match").withAttributeToString("source", "feed_match_list")
                .build()
        }
    }

    fun getFeedMatchList(refresh: Boolean) {
        if (refresh) {
            uniqueIds.clear()
            score = ""
        }
        this.refresh = refresh
        // Example: a page load takes version 3, then a refresh takes 4; when the page-3 response
        // arrives, 3 != 4, so it is dropped.
        val version = ++loadVersion
        viewModelScope.launchX {
            val ret = getFeedMatchListUseCase.executeNow(FeedMatchListParams(score))
            // A newer request supersedes this one; its result must not touch the cursor or the list.
            if (version != loadVersion) return@launchX
            if (ret is WResult.Success) {
                score = ret.data.score
                if (!ret.data.hasMore()) {
                    FeedUtil.exposureFeedMatch()
                }
            }
            // Errors are posted as well, but they leave score unchanged, so the next call asks for
            // the same page again.
            _feedMatchList.value = ret
        }
    }
}
