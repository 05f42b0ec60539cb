/*
 * Holds two screen-facing results, the recommended-friend list and the invite share config. Each
 * load runs a use case in viewModelScope via launchX and hands it the private MutableLiveData to
 * fill. Observers only see the read-only LiveData views. The two requests are independent, so they
 * can be called in any order and repeated.
 */
package com.zenmerex.vchat.friend

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmerex.vchat.base.bean.network.RecommendFriendListBean
import com.zenmerex.vchat.base.bean.network.share.ShareListBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.ShareConfigParams
import com.zenmerex.vchat.base.domain.app.UCGetShareConfig
import com.zenmerex.vchat.base.domain.friend.RecommendListUseCase
import com.zenmerex.vchat.base.util.ext.launchX

class AddFriendViewModel : ViewModel() {

    private val _recommendList = MutableLiveData<WResult<RecommendFriendListBean>>()
    private val recommendListUseCase = RecommendListUseCase()
    /**
     * Read-only view of _recommendList, so only this model's use case call can publish to it.
     */
    val recommendList: LiveData<WResult<RecommendFriendListBean>> get() = _recommendList

    private val _shareConfig = MutableLiveData<WResult<ShareListBean>>()
    private val shareConfigUseCase = UCGetShareConfig()
    val shareConfig: LiveData<WResult<ShareListBean>> get() = _shareConfig

    fun load() {
        viewModelScope.launchX {
            recommendListUseCase.invoke(Unit, _recommendList)
        }
    }

    fun getShareConfig() {
        viewModelScope.launchX {
            // "invite" is the only share-config key this model ever requests.
            shareConfigUseCase.invoke(ShareConfigParams("invite"), _shareConfig)
        }
    }
}
