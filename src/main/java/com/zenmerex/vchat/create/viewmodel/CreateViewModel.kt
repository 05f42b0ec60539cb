/*
 * Sends a vote for a feed and publishes the result. vote runs CreateVoteUseCase in viewModelScope
 * and writes the WResult, success or error, to createVoteLiveData for observers.
 */
package com.zenmerex.vchat.create.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmerex.vchat.base.bean.network.create.CreateVoteBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.CreateVoteParams
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.create.CreateVoteUseCase
import com.zenmerex.vchat.base.util.ext.launchX

class CreateViewModel: ViewModel() {

    private val _createVoteLiveData = MutableLiveData<WResult<CreateVoteBean>>()
    val createVoteLiveData:LiveData<WResult<CreateVoteBean>> = _createVoteLiveData
    private val createVoteUseCase = CreateVoteUseCase(WRepository)

    /**
     * Each call starts its own coroutine, so repeated calls each post their own result.
     */
    fun vote(feedId:String){
        viewModelScope.launchX {
            val params = CreateVoteParams(feedId)
            _createVoteLiveData.value = createVoteUseCase.executeNow(params)
        }
    }


}
