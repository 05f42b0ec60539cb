/*
 * Loads share configuration for a type and id and exposes the outcome as observable LiveData, with
 * each getShareConfig call starting a coroutine in the view model's scope.
 */
package com.zenmerex.vchat.share

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmerex.vchat.base.bean.network.share.ShareListBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.ShareConfigParams
import com.zenmerex.vchat.base.domain.app.UCGetShareConfig
import com.zenmerex.vchat.base.util.ext.launchX

class ShareViewModel : ViewModel() {
    private val _shareConfig = MutableLiveData<WResult<ShareListBean>>()
    val shareConfig: LiveData<WResult<ShareListBean>>
        get() = _shareConfig

    private val getShareConfigUseCase = UCGetShareConfig()

    fun getShareConfig(type: String, id: String) {
        viewModelScope.launchX {
            // The use case is handed the backing mutable LiveData, so results reach shareConfig
            // observers through it rather than through a return value.
            getShareConfigUseCase.invoke(ShareConfigParams(type, id), _shareConfig)
        }
    }

}
