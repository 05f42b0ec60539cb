/*
 * Runs two use cases on viewModelScope and publishes each result through its own read-only
 * LiveData, backed by a private mutable one; resetGroupCode waits for the reset to finish before
 * anything is posted.
 */
package com.zenmerex.vchat.chat.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.bean.network.share.ShareListBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.InvitationCodeParams
import com.zenmerex.vchat.base.data.ShareConfigParams
import com.zenmerex.vchat.base.domain.app.UCGetShareConfig
import com.zenmerex.vchat.base.domain.im.ResetGroupCodeUseCase
import com.zenmerex.vchat.base.im.IMExtraInfoManager
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.profile.viewmodel.BaseUserProfileViewModel

/**
 * The group invitation code dialog: the group (and its code) through groupProfileId, the share
 * text, and resetting the code.
 */
class InvitationCodeViewModel : BaseUserProfileViewModel() {
    private val getShareConfigUseCase = UCGetShareConfig()
    private val resetGroupCodeUseCase = ResetGroupCodeUseCase()

    private val _shareConfig = MutableLiveData<WResult<ShareListBean>>()
    val shareConfig: LiveData<WResult<ShareListBean>> = _shareConfig
    private val _resetCodeLiveData = MutableLiveData<WResult<EmptyData>>()
    val resetCodeLiveData: LiveData<WResult<EmptyData>> = _resetCodeLiveData

    fun getShareConfig(params: ShareConfigParams) {
        viewModelScope.launchX {
            // The use case writes its WResult into _shareConfig itself, and observers see it
            // through shareConfig.
            getShareConfigUseCase.invoke(params, _shareConfig)
        }
    }

    /** A new code is read back with the group profile, which the dialog shows. */
    fun resetGroupCode(params: InvitationCodeParams) {
        viewModelScope.launchX {
            val result = resetGroupCodeUseCase.executeNow(params)
            // Only a successful reset refreshes the group profile; after a failure the old profile
            // stays as it is.
            if (result is WResult.Success) IMExtraInfoManager.getGroupProfileForApi(params.gid)
            // Posted on both outcomes, so an observer learns about a failure as well as a success.
            _resetCodeLiveData.value = result
        }
    }
}
