/*
 * Manages linking the account to Alipay: getAuthInfo loads auth info, bindAlipay sends a token
 * under the "alipay" provider key, and unbindAlipay removes the link and then reloads the account.
 * Every operation launches in viewModelScope and hands a private MutableLiveData to a use case
 * backed by WRepository. The public fields are read-only casts of those.
 */
package com.zenmerex.vchat.alipay.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmerex.vchat.base.bean.network.account.AccountInfo
import com.zenmerex.vchat.base.bean.network.alipay.AlipayAuthInfo
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.BindThirdParams
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.account.BindThirdUseCase
import com.zenmerex.vchat.base.domain.account.GetAccountInfoUseCase
import com.zenmerex.vchat.base.domain.account.UnbindThirdUseCase
import com.zenmerex.vchat.base.domain.alipay.GetAlipayAuthInfoUseCase
import com.zenmerex.vchat.base.util.ext.launchX

class AlipayAuthViewModel : ViewModel() {

    private val _authInfoLiveData = MutableLiveData<WResult<AlipayAuthInfo>>()

    /**
     * The cast returns the same object, so observers see every value set on _authInfoLiveData but
     * cannot set values themselves.
     */
    val authInfoLiveData = _authInfoLiveData as LiveData<WResult<AlipayAuthInfo>>

    private val bindThirdUseCase = BindThirdUseCase(WRepository)

    private val _bindAlipayResult = MutableLiveData<WResult<AccountInfo>>()

    val bindAlipayResult = _bindAlipayResult as LiveData<WResult<AccountInfo>>

    /**
     * The token is passed through unchecked; an empty string still becomes a BindThirdParams and
     * reaches the use case.
     */
    fun bindAlipay(
        token: String
    ) {
        viewModelScope.launchX {
            val params = BindThirdParams("alipay", token)
            bindThirdUseCase.invoke(params, _bindAlipayResult)
        }
    }

    private val getAlipayAuthInfoUseCase =
        GetAlipayAuthInfoUseCase(WRepository)

    fun getAuthInfo() {
        viewModelScope.launchX {
            getAlipayAuthInfoUseCase.invoke(Unit, _authInfoLiveData)
        }
    }

    private val unbindThirdUseCase =
        UnbindThirdUseCase(WRepository)

    private val getAccountInfoUseCase =
        GetAccountInfoUseCase(
            WRepository
        )

    private val _unbindAlipayResult = MutableLiveData<WResult<AccountInfo>>()

    val unbindAlipayResult = _unbindAlipayResult as LiveData<WResult<AccountInfo>>

    /**
     * The unbind call gets no LiveData, so its own outcome is not published. Instead,
     * unbindAlipayResult carries the account info fetched afterwards in the same coroutine.
     */
    fun unbindAlipay() {
        viewModelScope.launchX {
            unbindThirdUseCase.invoke("alipay")
            getAccountInfoUseCase.invoke(Unit, _unbindAlipayResult)
        }
    }
}
