/*
 * Loads the blacklist through BlacklistUserCase and publishes it as UserItemModel rows in
 * blacklistLiveData. A screen calls getBlacklist with an IContextWrap, which is used only to show
 * an error dialog when loading fails.
 */
package com.zenmerex.vchat.profile.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.domain.profile.BlacklistUserCase
import com.zenmerex.vchat.base.domain.profile.ProfileRepository
import com.zenmerex.vchat.base.util.ErrorDialogHelper
import com.zenmerex.vchat.base.util.IContextWrap
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.profile.itemmodel.UserItemModel

import app.util.DebugLogger

class BlacklistViewModel constructor(application: Application) : AndroidViewModel(application) {
    private val repository = ProfileRepository()
    private val blacklistUserCase = BlacklistUserCase(repository)
    private val _blacklistLiveData = MutableLiveData<List<UserItemModel>>()

    val blacklistLiveData: LiveData<List<UserItemModel>> = _blacklistLiveData

    fun getBlacklist(contextWrap: IContextWrap) {
        viewModelScope.launchX {
            // Loading and None results are ignored, so the last published list stays unchanged.
            when (val user = blacklistUserCase.executeNow(Unit)) {
                is WResult.Loading, is WResult.None -> {}
                is WResult.Success -> {
                    // Null data, a null list or an empty list all publish an empty list, so
                    // observers can tell an empty blacklist from one not loaded yet.
                    if (user.data?.list.isNullOrEmpty()) {
                        DebugLogger.log("你还没有拉黑任何用户")
                        _blacklistLiveData.value = emptyList()
                    } else {
                        // Each entry becomes one UserItemModel, in the same order.
                        _blacklistLiveData.value =
                            mutableListOf<UserItemModel>().apply {
                                user.data?.list?.forEach {
                                    this.add(UserItemModel(it))
                                }
                            }
                    }
                }
                is WResult.Error -> {
                    // On error the LiveData keeps its previous value, and only the dialog reports
                    // the failure.
                    ErrorDialogHelper.dealWithError(contextWrap, user)
                }
            }

        }
    }

}
