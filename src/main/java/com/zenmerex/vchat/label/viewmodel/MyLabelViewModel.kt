/*
 * Loads a user's label list: getMyLabelList launches in viewModelScope and passes the user id plus
 * the private MutableLiveData to GetLabelListUseCase.invoke, so this class never assigns the value
 * itself; observers read getLabelListLiveData.
 */
package com.zenmerex.vchat.label.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmerex.vchat.base.bean.network.label.LabelBeanList
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.GetLabelListParams
import com.zenmerex.vchat.base.domain.label.GetLabelListUseCase
import com.zenmerex.vchat.base.util.ext.launchX

class MyLabelViewModel : ViewModel() {
    private val getLabelListUseCase = GetLabelListUseCase()

    private val _getLabelListLiveData = MutableLiveData<WResult<LabelBeanList>>()
    val getLabelListLiveData: LiveData<WResult<LabelBeanList>> = _getLabelListLiveData

    fun getMyLabelList(userId: String) {
        viewModelScope.launchX {
            getLabelListUseCase.invoke(GetLabelListParams(userId), _getLabelListLiveData)
        }
    }
}
