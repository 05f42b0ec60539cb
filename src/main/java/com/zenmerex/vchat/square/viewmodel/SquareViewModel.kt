/*
 * Drives the square feed screen. It loads feed pages through a use case and publishes each result
 * through LiveData. Paging uses the score cursor from each successful load. A refresh clears that
 * cursor and the ad dedup set, and a successful refreshed load resets the read-depth mark and
 * starts a new random session id. Shown ids are passed to SquareIdHelper.report with a callback
 * that sends the exposure request. Ids the helper still holds ride along with the next feed
 * request. Read depth is sent only once a session id exists, so a successful refreshed load must
 * come first.
 */
package com.zenmerex.vchat.square.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zenmerex.vchat.base.bean.network.feed.SquareAdBean
import com.zenmerex.vchat.base.bean.network.feed.SquareFeedListBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.ReadDepthParams
import com.zenmerex.vchat.base.data.SquareFeedExposureParams
import com.zenmerex.vchat.base.data.SquareFeedParams
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.feed.SquareFeedExposureUseCase
import com.zenmerex.vchat.base.domain.feed.SquareFeedListUseCase
import com.zenmerex.vchat.base.domain.nearby.ReadDepthUseCase
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.base.util.json.GIOBuilder
import com.zenmerex.vchat.square.SquareIdHelper

import java.util.UUID

class SquareViewModel : ViewModel() {

    /**
     * Highest read position already sent in this session. Only larger positions are sent: after
     * 12, a later 9 is skipped.
     */
    private var reportPosition = 0

    private val getSquareFeedListUseCase = SquareFeedListUseCase(WRepository)

    private val squareFeedExposureUseCase = SquareFeedExposureUseCase(WRepository)

    private val readDepthUseCase = ReadDepthUseCase(WRepository)

    private val _squareFeedList = MutableLiveData<WResult<SquareFeedListBean>>()
    val squareFeedList: LiveData<WResult<SquareFeedListBean>> = _squareFeedList

    /**
     * Ad ids already tracked for analytics. Cleared on refresh so the same ads are tracked again.
     */
    val uniqueIds = mutableSetOf<String>()

    private val squareIdHelper = SquareIdHelper()

    val count = 100
    /**
     * Paging cursor sent with each request. It is empty on refresh and replaced by the score of
     * each successful result.
     */
    var score = ""
    var refresh = true

    private var sessionId = ""

    private fun exposureAd(adBean: SquareAdBean, index: Int) {
        GIOBuilder()
            .track("ins_square_banner_exposure")
            .withAttributeToString("source", adBean.source)
            .withAttributeToString("place", "${index + 1}")
            .build()
    }

    /**
     * Skips positions of zero or less, and skips everything before the first successful refresh
     * sets a session id.
     */
    private fun logReadDepth(lastPosition: Int) {
        if (lastPosition > 0 && sessionId.isNotEmpty()) {
            if (lastPosition > reportPosition) {
                reportPosition = lastPosition
                WowoLog.i("SquareViewModel logReadDepth:$lastPosition")
                viewModelScope.launchX { readDepthUseCase.executeNow(ReadDepthParams(sessionId, lastPosition, "square")) }
            }
        }
    }

    fun exposureFeed(feedId: String) {
        GIOBuilder()
            .track("exposure_feed")
            .withAttributeToString("feed_id", feedId)
            .withAttributeToString("source", "ins_square")
            .build()
    }

    /**
     * Reads with the current cursor and flags a success as local, so observers can tell it from a
     * network result.
     */
    fun getSquareFeedListLocal() {
        viewModelScope.launchX {
            val result = getSquareFeedListUseCase.executeLocal(SquareFeedParams(count, score))
            if (result is WResult.Success) {
                score = result.data.score
                result.data.isLocal = true
            }
            _squareFeedList.value = result
        }
    }

    fun logExposure(lastPosition: Int) {
        // Turns the zero-based position into a one-based count: position 4 is reported as 5.
        val index = lastPosition + 1
        logReadDepth(index)
        GIOBuilder()
            .track("ins_square_exposure")
            .withAttributeOriginType("index", index)
            .withAttributeToString("place", "$index")
            .build()
    }

    /**
     * Each pair is an ad and its zero-based slot. Every id goes to the helper for server
     * reporting, but analytics fire only for ids not yet in uniqueIds.
     */
    fun reportAdShow(list: List<Pair<SquareAdBean, Int>>) {
        val ids = mutableListOf<String>()
        list.forEach {
            ids.add(it.first.id)
            if (uniqueIds.contains(it.first.id)) return@forEach
            uniqueIds.add(it.first.id)
            exposureAd(it.first, it.second)
        }
        squareIdHelper.report(ids) { ids ->
            viewModelScope.launchX {
                val result = squareFeedExposureUseCase.executeNow(SquareFeedExposureParams(ids))
                if (result is WResult.Success) {
                    // Ids are marked reported only on success, so failed ones stay pending and
                    // join the next feed request.
                    squareIdHelper.reportSuccess(ids)
                }
            }
        }
    }

    fun reportFeedShow(list: List<String>) {
        squareIdHelper.report(list) { ids ->
            ids.forEach { exposureFeed(it) }
            viewModelScope.launchX {
                val result = squareFeedExposureUseCase.executeNow(SquareFeedExposureParams(ids))
                if (result is WResult.Success) {
                    squareIdHelper.reportSuccess(ids)
                }
            }
        }
    }

    fun getSquareFeedList(refresh: Boolean) {
        if (refresh) {
            uniqueIds.clear()
            score = ""
        }
        this.refresh = refresh
        viewModelScope.launchX {
            // ids not yet reported are sent along with the feed request
            val notReportIds = squareIdHelper.getAllNotReportIds()
            val result = getSquareFeedListUseCase.executeNow(SquareFeedParams(count, score, notReportIds))
            if (result is WResult.Success) {
                score = result.data.score
                // Pending ids were delivered inside the feed request, so they count as reported.
                squareIdHelper.reportSuccess(notReportIds)
                if (refresh) {
                    reportPosition = 0
                    // Runs after reportSuccess, so a refresh starts the new session with an empty
                    // helper.
                    squareIdHelper.clear()
                    sessionId = UUID.randomUUID().toString()
                }
            }
            _squareFeedList.value = result
        }
    }

}
