/*
 * Handles phone-code login. getPhoneCode asks for a verification code and login signs in, and both
 * take a LoginParam. Each one launches a coroutine in viewModelScope and passes its param and a
 * public MutableLiveData to the matching use case. The screen observes phoneCodeResult and
 * loginResult, and this class enforces no order between the two calls.
 */
package com.zenmerex.vchat.login.viewmodle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zenmerex.vchat.base.bean.network.AccountUser
import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.LoginParam
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.login.LoginUseCase
import com.zenmerex.vchat.base.domain.login.UCGetPhoneCode
import com.zenmerex.vchat.base.util.ext.launchX

class LoginViewModel : ViewModel() {

    private val getPhoneCodeUseCase = UCGetPhoneCode(WRepository)

    private val loginUseCase = LoginUseCase(WRepository)

    val phoneCodeResult = MutableLiveData<WResult<EmptyData>>()

    val loginResult = MutableLiveData<WResult<AccountUser>>()


    fun getPhoneCode(param: LoginParam) {
        viewModelScope.launchX {
            // The return@launchX makes the use case's return value the result of the launched
            // block.
            return@launchX getPhoneCodeUseCase.invoke(param, phoneCodeResult)
        }
    }

    fun login(param: LoginParam) {
        viewModelScope.launchX {
            return@launchX loginUseCase.invoke(param, loginResult)
        }
    }
}
