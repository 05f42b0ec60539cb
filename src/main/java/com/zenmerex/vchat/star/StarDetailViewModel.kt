/*
 * Fetches one star item's details by id and exposes the outcome as LiveData. The mutable holder
 * stays private, so only getDetail can publish a value.
 */
package com.zenmerex.vchat.star

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmerex.vchat.base.bean.network.star.StarContentBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.StarDetailParams
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.star.GetStarDetailUseCase
import com.zenmerex.vchat.base.util.ext.launchX

class StarDetailViewModel:ViewModel() {

    private val getStarDetailUseCase = GetStarDetailUseCase(WRepository)

    private val _starDetail = MutableLiveData<WResult<StarContentBean>>()
    val starDetail: LiveData<WResult<StarContentBean>> = _starDetail

    fun getDetail(id: String) {
        viewModelScope.launchX {
            // Each call starts its own coroutine and earlier ones are not cancelled, so when calls
            // overlap, the request that finishes last sets the published value.
            val starDetailResult = getStarDetailUseCase.executeNow(StarDetailParams(id))
            _starDetail.value = starDetailResult
        }
    }

}
