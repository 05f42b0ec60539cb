/*
 * Keeps the stored "user.open.star" flag in step with whether any widget is present, and reports
 * each change to the server through ReportStarUseCase on the view model's scope.
 */
package com.zenmerex.vchat.star

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmerex.vchat.base.MMKVUser
import com.zenmerex.vchat.base.data.ReportStarParams
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.star.ReportStarUseCase
import com.zenmerex.vchat.base.util.ext.launchX

class MainStarViewModel : ViewModel() {

    private val reportStarUseCase = ReportStarUseCase(WRepository)

    fun reportStar() {
        viewModelScope.launchX {
            val mmkv = MMKVUser()
            // Both states are reduced to 0 or 1; for example, a stored false with one widget gives
            // 0 against 1, so true is saved and 1 is reported.
            val openStar = if (mmkv?.decodeBool("user.open.star", false) == true) 1 else 0
            val curOpen = if (WidgetUtils.getWidgetCount() > 0) 1 else 0
            // Only store and report when the widget state has changed
            if (openStar != curOpen) {
                MMKVUser()?.encode("user.open.star", curOpen != 0)
                reportStarUseCase.executeNow(ReportStarParams(curOpen))
            }
        }
    }
}
