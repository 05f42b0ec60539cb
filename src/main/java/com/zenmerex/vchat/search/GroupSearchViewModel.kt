/*
 * Holds the group search state for GroupSearchActivity. Searches and join applications run in
 * viewModelScope through use cases backed by WRepository, and only searchResult is exposed to the
 * screen as LiveData. Both operations report errors through ErrorDialogHelper with the caller's
 * context wrapper and then clear the result, which hides the result card.
 */
package com.zenmerex.vchat.search

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.DebugLogger
import com.zenmerex.vchat.base.bean.GroupInfoBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.ApplyGroupParams
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.profile.ApplyGroupUseCase
import com.zenmerex.vchat.base.domain.profile.SearchGroupUseCase
import com.zenmerex.vchat.base.util.ErrorDialogHelper
import com.zenmerex.vchat.base.util.IContextWrap
import com.zenmerex.vchat.base.util.ext.launchX

class GroupSearchViewModel(application: Application) : AndroidViewModel(application) {
    private val searchGroupUseCase = SearchGroupUseCase(WRepository)
    private val applyGroupUseCase = ApplyGroupUseCase(WRepository)
    private val _searchResult = MutableLiveData<GroupInfoBean?>()
    val searchResult: LiveData<GroupInfoBean?> = _searchResult
    /**
     * Success only shows a toast and keeps the current result; an error also clears it, so the
     * card disappears after a failed application.
     */
    fun applyGroup(contextWrap:IContextWrap,code:String,reason:String){
        viewModelScope.launchX {
            val result = applyGroupUseCase.executeNow(ApplyGroupParams(code, reason))
            if (result is WResult.Success){
                DebugLogger.toast("申请成功")
            }else if(result is WResult.Error){
                ErrorDialogHelper.dealWithError(contextWrap,result)
                _searchResult.value = null
            }
        }
    }
    fun searchGroup(contextWrap: IContextWrap,code:String){
        viewModelScope.launchX {
            val result = searchGroupUseCase.executeNow(code)
            if (result is WResult.Success){
                // Replaces any earlier result, so a new search overwrites whatever the previous
                // one showed.
                _searchResult.value = result.data
            }else if(result is WResult.Error){
                ErrorDialogHelper.dealWithError(contextWrap,result)
                _searchResult.value = null
            }
        }
    }
}
