/*
 * Fetches the setting list through UCSettingLink, by either executeNow or executeLocal, and
 * publishes each successful result in two places: SettingGotoManager.settingListBean and
 * settingListLiveData. Error, Loading and None results are dropped, so the LiveData keeps its last
 * value.
 */
package com.zenmerex.vchat.profile.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenmerex.vchat.base.bean.network.SettingListBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.app.UCSettingLink
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.setting.SettingGotoManager

/**
 * ViewModel for setting page
 */
class SettingViewModel(application: Application) : AndroidViewModel(application) {

    private val ucSettingLink = UCSettingLink(WRepository)

    private val _settingListLiveData = MutableLiveData<SettingListBean>()
    /**
     * Read-only view of the backing MutableLiveData; only the two fetch methods below write to it.
     */
    val settingListLiveData: LiveData<SettingListBean> = _settingListLiveData

    fun getSettingGoto() {
        viewModelScope.launchX {
            when (val response = ucSettingLink.executeNow(Unit)) {
                is WResult.Error, is WResult.Loading, is WResult.None -> {}
                is WResult.Success -> {
                    // Stored before the LiveData is set, so an observer called from that set
                    // already finds the same data in SettingGotoManager.
                    SettingGotoManager.settingListBean = response.data

                    _settingListLiveData.value = response.data

                }
            }
        }
    }

    fun getSettingGotoFromLocal() {
        viewModelScope.launchX {
            when (val response = ucSettingLink.executeLocal(Unit)) {
                is WResult.Error, is WResult.Loading, is WResult.None -> {}
                is WResult.Success -> {
                    SettingGotoManager.settingListBean = response.data
                    // Only the local path sets isLocal; the executeNow path leaves the flag as it
                    // was returned.
                    response.data.isLocal = true

                    _settingListLiveData.value = response.data

                }
            }
        }
    }

}
