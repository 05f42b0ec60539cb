/*
 * Drives an Alipay certification step for the UI: getAuthInfo fetches a verification token, and
 * checkCertifyResult fetches the resulting account info. Each call starts a coroutine in
 * viewModelScope and passes a private MutableLiveData to a use case built on WRepository, so
 * observers only ever get read-only LiveData.
 */
package com.zenmerex.vchat.alipay.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmerex.vchat.base.bean.network.account.AccountInfo
import com.zenmerex.vchat.base.bean.network.alipay.AliCertifyVerifyToken
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.alipay.CheckCertifyResultUseCase
import com.zenmerex.vchat.base.domain.alipay.GetAliCertifyVerifyTokenUseCase
import com.zenmerex.vchat.base.util.ext.launchX

class AliCertifyViewModel : ViewModel() {

    private val _tokenLiveData = MutableLiveData<WResult<AliCertifyVerifyToken>>()
    val tokenLiveData: LiveData<WResult<AliCertifyVerifyToken>> = _tokenLiveData

    private val getAliCertifyVerifyTokenUseCase = GetAliCertifyVerifyTokenUseCase(WRepository)

    private var certifyResultUseCase =
        CheckCertifyResultUseCase(WRepository)

    private val _certifyResult = MutableLiveData<WResult<AccountInfo>>()

    val certifyResult = _certifyResult as LiveData<WResult<AccountInfo>>

    /**
     * Nothing here orders this after getAuthInfo, so callers decide when to check. Each call
     * launches a new coroutine that writes into the same certifyResult stream.
     */
    fun checkCertifyResult() {
        viewModelScope.launchX {
            certifyResultUseCase.invoke(Unit, _certifyResult)
        }
    }

    /**
     * Repeated calls launch independent coroutines that all write into tokenLiveData.
     */
    fun getAuthInfo() {
        viewModelScope.launchX {
            getAliCertifyVerifyTokenUseCase.invoke(Unit, _tokenLiveData)
        }
    }
}
