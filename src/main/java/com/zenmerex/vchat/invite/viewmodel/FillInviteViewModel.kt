/*
 * Loads invite configuration and submits an invite code, each in a coroutine on viewModelScope,
 * and exposes the outcomes as WResult values through read-only LiveData. The config result is set
 * on inviteConfigLiveData after the use case returns, while the submit result's LiveData is handed
 * to the use case itself.
 */
package com.zenmerex.vchat.invite.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zenmerex.vchat.base.bean.network.invite.InviteConfigBean
import com.zenmerex.vchat.base.bean.network.invite.InviteResultBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.SubmitInviteParams
import com.zenmerex.vchat.base.domain.invite.GetInviteConfigUseCase
import com.zenmerex.vchat.base.domain.invite.SubmitInviteUseCase
import com.zenmerex.vchat.base.util.ext.launchX

class FillInviteViewModel : ViewModel() {

    /**
     * Not assigned in this class; callers can keep a loaded config here for later use.
     */
    var inviteConfigBean: InviteConfigBean? = null

    private val getInviteConfigUseCase = GetInviteConfigUseCase()
    private val submitInviteUseCase = SubmitInviteUseCase()

    private val _inviteConfigLiveData = MutableLiveData<WResult<InviteConfigBean>>()
    val inviteConfigLiveData: LiveData<WResult<InviteConfigBean>> = _inviteConfigLiveData

    private val _inviteResultLiveData = MutableLiveData<WResult<InviteResultBean>>()
    val inviteResultLiveData: LiveData<WResult<InviteResultBean>> = _inviteResultLiveData

    fun getInviteConfig() {
        viewModelScope.launchX {
            val result = getInviteConfigUseCase.executeNow(Unit)
            // Uses value rather than postValue, so this assignment expects the coroutine to be
            // running on the main thread.
            _inviteConfigLiveData.value = result
        }
    }

    fun submitCode(code: String) {
        viewModelScope.launchX {
            val params = SubmitInviteParams(code)
            // The backing LiveData is passed in, so whatever the use case publishes for this
            // submission reaches inviteResultLiveData observers.
            submitInviteUseCase.invoke(params, _inviteResultLiveData)
        }
    }

}
