/*
 * Binds or unbinds a WeChat account through use cases backed by WRepository, then re-fetches the
 * account info, which observers see through accountInfoResult. Each step runs inside one launchX
 * coroutine in viewModelScope, so the re-fetch starts only after the bind or unbind call returns.
 * The action flag records that a bind or unbind was requested; nothing in this class resets it.
 */
package com.zenmerex.vchat.setting.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zenmerex.vchat.base.bean.network.account.AccountInfo
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.BindThirdParams
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.account.BindThirdUseCase
import com.zenmerex.vchat.base.domain.account.GetAccountInfoUseCase
import com.zenmerex.vchat.base.domain.account.UnbindThirdUseCase
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.base.util.json.GIOBuilder

class AccountInfoViewModel : ViewModel() {
    private val getAccountInfoUseCase: GetAccountInfoUseCase = GetAccountInfoUseCase(WRepository)

    var action : Boolean = false
    private val bindThirdUseCase = BindThirdUseCase(WRepository)
    private val unbindThirdUseCase = UnbindThirdUseCase(WRepository)

    private val _accountInfoResult = MutableLiveData<WResult<AccountInfo>>()
    val accountInfoResult: LiveData<WResult<AccountInfo>> = _accountInfoResult

    fun bindWeChatWithToken(token: String) {
        action = true
        viewModelScope.launchX {
            val result = bindThirdUseCase.executeNow(BindThirdParams("wechat", token))
            // Only a successful bind sends the "account_bind" event. A failed bind still falls
            // through to the refresh below.
            if (result is WResult.Success) {
                GIOBuilder().track("account_bind")
                    .withAttributeToString("source", "site")
                    .withAttributeToString("bind_function", "wechat")
                    .build()
            }
            getAccountInfo()
        }
    }

    fun getAccountInfo() {
        viewModelScope.launchX {
            // The mutable LiveData is handed to the use case, which is the only thing in this
            // class that can fill it.
            getAccountInfoUseCase(Unit, _accountInfoResult)
        }
    }

    fun unbindWeChat() {
        action = true
        viewModelScope.launchX {
            // The unbind result is not inspected; the refresh runs either way.
            unbindThirdUseCase.invoke("wechat")
            getAccountInfo()
        }
    }
}
