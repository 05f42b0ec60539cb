/*
 * Loads profile labels for any given user id, despite the method name getMyLabelList: it runs
 * GetUserProfileLabelUseCase.executeNow in viewModelScope and writes the WResult into a
 * MutableLiveData exposed read-only as getLabelListLiveData.
 */
package com.zenmerex.vchat.label.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmerex.vchat.base.bean.network.label.UserProfileLabelBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.GetUserProfileLabelParams
import com.zenmerex.vchat.base.domain.label.GetUserProfileLabelUseCase
import com.zenmerex.vchat.base.util.ext.launchX

class ProfileLabelViewModel:ViewModel(){
    private val getUserProfileLabelUseCase= GetUserProfileLabelUseCase()

    private val _getLabelListLiveData = MutableLiveData<WResult<UserProfileLabelBean>>()
    val getLabelListLiveData: LiveData<WResult<UserProfileLabelBean>> = _getLabelListLiveData

    fun getMyLabelList(userId: String){
        // Repeated calls overwrite the LiveData with whichever request finishes last.
        viewModelScope.launchX { _getLabelListLiveData.value = getUserProfileLabelUseCase.executeNow(GetUserProfileLabelParams(userId)) }
    }
}
