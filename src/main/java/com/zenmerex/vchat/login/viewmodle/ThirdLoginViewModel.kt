/*
 * Runs a WeChat third-party login and exposes its outcome. loginWeChat launches a coroutine in
 * viewModelScope that passes ThirdLoginParams with type "wechat" and the caller's token to
 * ThirdLoginUseCase. The use case is handed the private MutableLiveData, so results reach
 * observers only through the read-only thirdLoginResult.
 */
package com.zenmerex.vchat.login.viewmodle

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zenmerex.vchat.base.bean.network.account.ThirdLoginResult
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.ThirdLoginParams
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.login.ThirdLoginUseCase
import com.zenmerex.vchat.base.util.ext.launchX

/**
 * 三方登录
 */
class ThirdLoginViewModel(application: Application) : AndroidViewModel(application) {
    private val thirdLoginUseCase = ThirdLoginUseCase(WRepository)
    private val _thirdLoginResult = MutableLiveData<WResult<ThirdLoginResult>>()
    val thirdLoginResult: LiveData<WResult<ThirdLoginResult>> = _thirdLoginResult

    fun loginWeChat(token: String) {
        viewModelScope.launchX {
            // The use case takes the mutable LiveData as an argument instead of returning a value,
            // so whatever it posts there is what observers see.
            thirdLoginUseCase.invoke(
                ThirdLoginParams(
                    type = "wechat",
                    token = token
                ), _thirdLoginResult
            )
        }
    }
}
