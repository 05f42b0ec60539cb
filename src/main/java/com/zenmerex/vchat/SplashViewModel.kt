/*
 * Loads startup configuration in three independent background jobs, all started from getConfig,
 * which is the only public method. The link job stores four page links in MMKV under fixed keys.
 * The KV job records the login state in KVConfigHelper and then hands it the fetched config. The
 * effect job only fetches. The first two pass NonCancellable to launchX and the third does not,
 * and none waits for another.
 */
package com.zenmerex.vchat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmerex.vchat.base.MMKVDefault
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.domain.app.UCGetEffectConfig
import com.zenmerex.vchat.base.domain.app.UCGetHtmlLink
import com.zenmerex.vchat.base.domain.app.UCGetKVConfig
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.utils.KVConfigHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

class SplashViewModel : ViewModel() {

    private val ucGetHtmlLink = UCGetHtmlLink()

    private val ucGetKVConfig = UCGetKVConfig()

    private val ucGetEffectConfig = UCGetEffectConfig()

    private fun checkHtmlLink() {
        launchX(viewModelScope, NonCancellable) {
            // Error results are logged and Success results are persisted; any other result type
            // falls through to the empty else branch.
            when (val result = ucGetHtmlLink.executeNow(Unit)) {
                is WResult.Error -> {
                    WowoLog.e(result.exception)
                }
                is WResult.Success -> {
                    // Each link goes under its own key string, so readers of these links depend on
                    // these exact keys.
                    MMKVDefault().encode("app.unregisterLink", result.data.unregister)
                    MMKVDefault().encode("app.reportLink", result.data.report)
                    MMKVDefault().encode(
                        "app.userAgreementLink",
                        result.data.userAgreement
                    )
                    MMKVDefault().encode(
                        "app.privacyAgreementLink",
                        result.data.privacyAgreement
                    )
                }
                else -> {}
            }
        }
    }

    private fun checkKVConfig() {
        // The login flag is set synchronously before launching, so it is already set when saveKV
        // runs.
        KVConfigHelper.setLoginConfig(AccountManager.isLogin())
        launchX(viewModelScope, NonCancellable) {
            withContext(Dispatchers.IO) {
                val result = ucGetKVConfig.executeNow(Unit)
                if (result is WResult.Error) {
                    WowoLog.e(result.exception)
                }
                // saveKV receives the result even on Error; the failure is only logged, never
                // thrown.
                KVConfigHelper.saveKV(result)
            }

        }
    }

    private fun getEffectConfig() {
        launchX(
            scope = viewModelScope,
        ) {
            // The returned result is not read here.
            ucGetEffectConfig.executeNow(Unit)
        }
    }

    fun getConfig() {
        // The three calls start one after another without waiting, so their jobs may finish in any
        // order.
        checkHtmlLink()
        checkKVConfig()
        getEffectConfig()
    }
}
