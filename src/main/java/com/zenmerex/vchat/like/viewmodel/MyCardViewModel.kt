/*
 * Fetches the user's own card through GetMyCardUseCase and exposes it through myCardLiveData.
 */
package com.zenmerex.vchat.like.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmerex.vchat.base.bean.network.like.CardBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.domain.like.GetMyCardUseCase
import com.zenmerex.vchat.base.util.ext.launchX

class MyCardViewModel : ViewModel() {
    private val getMyCardUseCase = GetMyCardUseCase()
    private val _myCardLiveData = MutableLiveData<WResult<CardBean>>()
    val myCardLiveData: LiveData<WResult<CardBean>> = _myCardLiveData

    fun getMyCard() {
        viewModelScope.launchX {
            // The mutable LiveData is handed to the use case, so this class never assigns the
            // result itself.
            getMyCardUseCase(Unit, _myCardLiveData)
        }
    }
}
