/*
 * Starts IM registration. registerIm launches a coroutine in viewModelScope that calls the
 * register use case with a null input and the public imRegisterResult LiveData, which the screen
 * observes for the token result.
 */
package com.zenmerex.vchat.login.viewmodle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zenmerex.vchat.base.bean.network.IMRegisterTokenBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.login.ImRegisterUseCase
import com.zenmerex.vchat.base.util.ext.launchX

class LoginIMViewModel : ViewModel() {
    private val imRegisterUseCase = ImRegisterUseCase(WRepository)

    val imRegisterResult = MutableLiveData<WResult<IMRegisterTokenBean>>()

    fun registerIm() {
        viewModelScope.launchX {
            imRegisterUseCase.invoke(null, imRegisterResult)
        }
    }
}
