/*
 * Runs operator login. operatorLogin passes a map of string request parameters and the private
 * _loginLiveData to the use case inside a viewModelScope coroutine.
 */
package com.zenmerex.vchat.login.viewmodle

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zenmerex.vchat.base.bean.network.AccountUser
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.login.OperatorLoginUseCase
import com.zenmerex.vchat.base.util.ext.launchX

class OperatorLoginViewModel(application: Application) : AndroidViewModel(application) {

    private val operatorLoginUseCase = OperatorLoginUseCase(WRepository)

    private val _loginLiveData = MutableLiveData<WResult<AccountUser>>()

    /**
     * This is a read-only view of _loginLiveData, so only this ViewModel can post the AccountUser
     * result.
     */
    val loginLiveData: LiveData<WResult<AccountUser>> = _loginLiveData

    fun operatorLogin(params: Map<String, String>) {
        viewModelScope.launchX {
            operatorLoginUseCase.invoke(params, _loginLiveData)
        }
    }
}
