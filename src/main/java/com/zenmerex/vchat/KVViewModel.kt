/*
 * Loads the key-value configuration on request and exposes the result as LiveData. getConfig
 * records the login state, then fetches on the IO dispatcher, logs failures, stores the result and
 * posts it to observers.
 */
package com.zenmerex.vchat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.domain.app.UCGetKVConfig
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.utils.KVConfigHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

class KVViewModel : ViewModel() {
    private val ucGetKVConfig = UCGetKVConfig()
    private val _kVData = MutableLiveData<WResult<String>>()
    val kVData: LiveData<WResult<String>> = _kVData

    private fun checkKVConfig() {
        KVConfigHelper.setLoginConfig(AccountManager.isLogin())
        viewModelScope.launchX(NonCancellable) {
            withContext(Dispatchers.IO) {
                val executeNow = ucGetKVConfig.executeNow(Unit)
                if (executeNow is WResult.Error)
                    WowoLog.e(executeNow.exception)
                // Both success and error results are saved and posted; only errors are logged.
                KVConfigHelper.saveKV(executeNow)
                // postValue, not setValue, because this runs off the main thread.
                _kVData.postValue(executeNow)
            }
        }
    }

    fun getConfig() {
        checkKVConfig()
    }
}
