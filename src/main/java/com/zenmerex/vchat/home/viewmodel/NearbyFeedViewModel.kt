/*
 * Backs a nearby feed screen by loading pages from the network or from a local copy, and
 * publishing every result, success or error, through feedList. Paging uses score as a cursor: the
 * server returns it and the next request sends it back. A successful refresh starts a new session
 * with a fresh random sessionId and clears the exposure and read-depth records. Exposure and
 * read-depth reports use that session, so logReadDepth stays silent until a refresh has succeeded
 * once.
 */
package com.zenmerex.vchat.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zenmerex.vchat.base.bean.network.nearby.NearbyFeedListBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.GetNearbyFeedListParams
import com.zenmerex.vchat.base.data.NearbyFeedExposureParams
import com.zenmerex.vchat.base.data.ReadDepthParams
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.feed.UpdateUserLocation
import com.zenmerex.vchat.base.domain.nearby.GetNearbyFeedListUseCase
import com.zenmerex.vchat.base.domain.nearby.NearbyFeedExposureUseCase
import com.zenmerex.vchat.base.domain.nearby.ReadDepthUseCase
import com.zenmerex.vchat.base.domain.profile.ProfileRepository
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.base.util.json.GIOBuilder

import java.util.UUID

class NearbyFeedViewModel : ViewModel() {
    private val getNearbyFeedListUseCase = GetNearbyFeedListUseCase(WRepository)
    private val nearbyFeedExposureUseCase = NearbyFeedExposureUseCase(WRepository)

    private val repository = ProfileRepository()
    private val updateUserLocation = UpdateUserLocation(repository)

    private val _feedList = MutableLiveData<WResult<NearbyFeedListBean>>()
    val feedList: LiveData<WResult<NearbyFeedListBean>> = _feedList

    /**
     * Cleared on every refresh, but nothing in this class adds to it.
     */
    val uniqueIds = mutableSetOf<String>()
    /**
     * Feed ids already reported in this session, so each id is sent at most once until the next
     * successful refresh.
     */
    private val reportFeedIds = mutableSetOf<String>()

    /**
     * The outcome is ignored, so a failed location update goes unnoticed.
     */
    private fun updateUserLocation(lat: Double, lng: Double) {
        viewModelScope.launchX {
            val result = updateUserLocation.executeNow(lat to lng)
            when (result) {
                is WResult.Success -> {
                }

                is WResult.Error -> {
                }
                else -> Unit
            }
        }
    }

    fun exposureFeed(feedId: String) {
        GIOBuilder()
            .track("exposure_feed")
            .withAttributeToString("feed_id", feedId)
            .withAttributeToString("source", "near")
            .build()
    }

    private val readDepthUseCase = ReadDepthUseCase(WRepository)
    /**
     * Empty until the first successful refresh.
     */
    private var sessionId: String = ""
    val count = 20

    /**
     * The highest position sent so far in this session.
     */
    private var reportPosition = 0

    fun getNearbyFeedList(refresh: Boolean, lat: String, lng: String) {
        if (refresh) {
            uniqueIds.clear()
            // An empty cursor asks for the first page.
            score = ""
            try {
                updateUserLocation(lat.toDouble(), lng.toDouble())
            } catch (e: Exception) {
                // do nothing
            }
        }
        this.refresh = refresh
        viewModelScope.launchX {
            val getNearbyFeedParams = GetNearbyFeedListParams(count, score, lat, lng)
            val result = getNearbyFeedListUseCase.executeNow(getNearbyFeedParams)
            when (result) {
                is WResult.Success -> {
                    // Session state is reset only after a refresh succeeds, so a failed refresh
                    // keeps the old session.
                    if (refresh) {
                        reportFeedIds.clear()
                        uniqueIds.clear()
                        reportPosition = 0
                        sessionId = UUID.randomUUID().toString()
                    }
                    // Saved as the cursor for the next page request.
                    score = result.data.score

                }
                is WResult.Error -> {

                }
                else -> Unit
            }


            // Errors are published too, so observers must handle both cases.
            _feedList.value = result
        }
    }

    var score = ""
    var refresh = true

    fun getNearbyFeedListLocal() {
        viewModelScope.launchX {
            val result = getNearbyFeedListUseCase.executeLocal()
            when (result) {
                is WResult.Success -> {
                    result.data.remain = 0

                }

                is WResult.Error -> {

                }
                else -> Unit
            }
            _feedList.value = result
        }
    }

    fun logReadDepth(lastPosition: Int) {
        // Reports only a new maximum. With reportPosition at 10, a call with 8 is ignored, while a
        // call with 15 is sent and becomes the new maximum.
        if (lastPosition > 0 && sessionId.isNotEmpty() && lastPosition > reportPosition) {
            reportPosition = lastPosition
            WowoLog.i("NearbyFeedViewModel logReadDepth:${lastPosition}")
            viewModelScope.launchX {
                val readDepthParams = ReadDepthParams(sessionId, lastPosition, "nearby")
                readDepthUseCase.executeNow(readDepthParams)
            }
        }
    }

    /**
     * Filters out ids already reported, then sends the rest in one request. For example, with a
     * and b already reported, the list [a, c, c] sends only [c].
     */
    fun reportFeedId(list: List<String>) {
        val reportList = mutableListOf<String>()
        list.forEach {
            if (!reportFeedIds.contains(it)) {
                reportList.add(it)
                reportFeedIds.add(it)
                exposureFeed(it)
            }
        }
        if (reportList.isNotEmpty()) {
            viewModelScope.launchX {
                val nearbyFeedExposureParams = NearbyFeedExposureParams(reportList)
                nearbyFeedExposureUseCase.executeNow(nearbyFeedExposureParams)
            }
        }
    }


}
