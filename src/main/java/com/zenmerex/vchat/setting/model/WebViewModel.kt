/*
 * Requests a web session through UCGetWebSession and exposes the outcome read-only as
 * webSessionResult. Each getWebSession call launches a new request in viewModelScope.
 */
package com.zenmerex.vchat.setting.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zenmerex.vchat.base.bean.network.app.WebSessionBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.domain.app.UCGetWebSession
import com.zenmerex.vchat.base.util.ext.launchX

class WebViewModel : ViewModel() {

    private val ucGetWebSession = UCGetWebSession()
    private val _webSessionResult = MutableLiveData<WResult<WebSessionBean>>()

    fun getWebSession() {
        viewModelScope.launchX {
            // The mutable LiveData is passed to the use case, which is the only writer of it in
            // this class.
            ucGetWebSession.invoke(Unit, _webSessionResult)
        }
    }

    val webSessionResult: LiveData<WResult<WebSessionBean>>
        get() = _webSessionResult
}
