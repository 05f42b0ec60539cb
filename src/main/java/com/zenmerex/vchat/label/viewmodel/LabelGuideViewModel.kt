/*
 * Delivers label guide data to observers: getLabelGuideList runs GetLabelGuideUseCase.executeNow
 * in viewModelScope and stores the returned WResult in a private MutableLiveData, exposed
 * read-only as getLabelGuideLiveData.
 */
package com.zenmerex.vchat.label.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmerex.vchat.base.bean.network.label.LabelGuideListBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.domain.label.GetLabelGuideUseCase
import com.zenmerex.vchat.base.util.ext.launchX

class LabelGuideViewModel : ViewModel() {
    private val getLabelGuideUseCase = GetLabelGuideUseCase()

    private val _getLabelGuideLiveData = MutableLiveData<WResult<LabelGuideListBean>>()
    val getLabelGuideLiveData: LiveData<WResult<LabelGuideListBean>> = _getLabelGuideLiveData

    fun getLabelGuideList() {
        // Each call overwrites the previous result, and overlapping calls may finish in either
        // order.
        viewModelScope.launchX { _getLabelGuideLiveData.value = getLabelGuideUseCase.executeNow(Unit) }
    }

}
