/*
 * Drives a swipeable card deck. getMyCard loads pages of candidate cards filtered by gender and,
 * on refresh, reports the device location, while slideCard sends a like or dislike for one swiped
 * user. Paging uses the score cursor from each successful load, and a refresh resets it to empty,
 * so each later call continues where the last one ended. Results reach the UI only through the two
 * LiveData fields. The public flags isRefresh, hasMore and hasRequest let the screen choose
 * whether to replace or append cards and whether to ask for more.
 */
package com.zenmerex.vchat.like.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmerex.vchat.base.MMKVUser
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.bean.network.like.CardListBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.CardListParams
import com.zenmerex.vchat.base.data.DislikeCardParams
import com.zenmerex.vchat.base.data.LikeCardParams
import com.zenmerex.vchat.base.domain.feed.UpdateUserLocation
import com.zenmerex.vchat.base.domain.like.DislikeCardUseCase
import com.zenmerex.vchat.base.domain.like.GetCardListUseCase
import com.zenmerex.vchat.base.domain.like.LikeCardUseCase
import com.zenmerex.vchat.base.domain.profile.ProfileRepository
import com.zenmerex.vchat.base.util.ext.launchX

class HomeCardViewModel : ViewModel() {
    private val getCardListUseCase = GetCardListUseCase()
    private val dislikeCardUseCase = DislikeCardUseCase()
    private val likeCardUseCase = LikeCardUseCase()
    private val repository = ProfileRepository()
    private val updateUserLocation = UpdateUserLocation(repository)
    private val _cardListLiveData = MutableLiveData<WResult<CardListBean>>()
    val cardListLiveData: LiveData<WResult<CardListBean>> = _cardListLiveData
    private val _likeResultLiveData = MutableLiveData<WResult<EmptyData>>()
    val likeResultLiveData: LiveData<WResult<EmptyData>> = _likeResultLiveData
    /**
     * Paging cursor sent with each card request; empty asks for the first page.
     */
    var score = ""
    var isRefresh = true
    var hasMore = false
    /**
     * True from the moment getMyCard is called until its response arrives, whether that response
     * succeeds or fails.
     */
    var hasRequest = false

    /**
     * Runs in its own coroutine and is not a suspend function, so getMyCard's card request does
     * not wait for it.
     */
    private fun updateUserLocation(lat: Double, lng: Double) {
        viewModelScope.launchX {
            val result = updateUserLocation.executeNow(lat to lng)
            if (result is WResult.Success) {
            } else if (result is WResult.Error) {
            }
        }

    }

    fun getMyCard(lastLat: String? = null, lastLng: String? = null, refresh: Boolean = true) {
        hasRequest = true
        // A saved filter choice wins. An empty or missing value falls back to a default based on
        // the user's own gender: own gender "1" gives "female", which then maps to gender code 2.
        var selectGender = MMKVUser()?.decodeString("user.match.filer_select", "") ?: ""
        if (selectGender.isEmpty()) {
            // Default to the opposite of the user's own gender
            selectGender = when (AccountManager.accountUser?.userInfo?.gender) {
                "1" -> "female"
                "2" -> "male"
                else -> "all"
            }
        }
        val gender = when (selectGender) {
            "male" -> 1
            "female" -> 2
            else -> 0
        }
        viewModelScope.launchX {
            isRefresh = refresh
            if (refresh) {
                score = ""
                if (lastLat != null && lastLng != null) {
                    updateUserLocation(lastLat.toDouble(), lastLng.toDouble())
                }
            }
            val result = getCardListUseCase.executeNow(
                CardListParams(
                    score = score,
                    gender = gender, lng = lastLng,
                    lat = lastLat,
                ),
            )
            hasRequest = false
            // On error, score and hasMore keep their old values, so a retry asks for the same page
            // again.
            if (result is WResult.Success) {
                score = result.data.score
                hasMore = result.data.hasMore()
            }
            _cardListLiveData.value = result
        }
    }

    fun slideCard(userId: String, like: Boolean) {
        viewModelScope.launchX {
            if (!like) {
                _likeResultLiveData.value = dislikeCardUseCase.executeNow(DislikeCardParams(userId = userId))
            } else {
                _likeResultLiveData.value = likeCardUseCase.executeNow(LikeCardParams(userId = userId))
            }
        }
    }
}
