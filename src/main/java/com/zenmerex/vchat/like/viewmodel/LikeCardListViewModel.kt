/*
 * Loads pages of like cards for one of two lists, chosen by isMyLike: getMyLikeCardListUseCase
 * when it is true, getLikeMeCardListUseCase otherwise. Call initLikeListType before the first
 * getLikeList, because the flag is read when each request is made. Each successful page returns a
 * score cursor that the next call sends, and a refresh clears it to start from the first page.
 */
package com.zenmerex.vchat.like.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmerex.vchat.base.bean.network.like.LikeCardListBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.GetLikeCardListParams
import com.zenmerex.vchat.base.domain.like.GetLikeMeCardListUseCase
import com.zenmerex.vchat.base.domain.like.GetMyLikeCardListUseCase
import com.zenmerex.vchat.base.util.ext.launchX

class LikeCardListViewModel : ViewModel() {
    private val getMyLikeCardListUseCase = GetMyLikeCardListUseCase()
    private val getLikeMeCardListUseCase = GetLikeMeCardListUseCase()
    private val _getLikeListLiveData = MutableLiveData<WResult<LikeCardListBean>>()
    val getLikeListLiveData: LiveData<WResult<LikeCardListBean>> = _getLikeListLiveData
    private var score = ""
    var isRefresh = true
    private var isMyLike = false
    fun getLikeList(refresh: Boolean = true) {
        viewModelScope.launchX {
            // Set inside the coroutine, so its value matches the result posted below.
            isRefresh = refresh
            if (refresh) {
                score = ""
            }
            val result = if (!isMyLike) {
                getLikeMeCardListUseCase.executeNow(
                    GetLikeCardListParams(
                        score = score,
                    ),
                )
            } else {
                getMyLikeCardListUseCase.executeNow(
                    GetLikeCardListParams(
                        score = score,
                    ),
                )
            }
            // A failed page leaves score unchanged, so calling again with refresh false retries
            // the same page.
            if (result is WResult.Success) {
                score = result.data.score
            }
            _getLikeListLiveData.value = result
        }
    }

    fun initLikeListType(isMyLike: Boolean) {
        this.isMyLike = isMyLike
    }
}
