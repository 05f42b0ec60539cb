/*
 * Reports through ReportPushSwitchUseCase whether the app's "com.zenmerex.vchat.default"
 * notification channel is enabled, sent as 1 or 0.
 */
package com.zenmerex.vchat.setting.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zenmerex.vchat.base.data.ReportPushSwitchParams
import com.zenmerex.vchat.base.domain.app.ReportPushSwitchUseCase
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.base.util.notify.NotificationService

import app.util.AppContextHolder

class PushViewModel : ViewModel() {

    private val reportPushSwitchUseCase = ReportPushSwitchUseCase()

    fun reportPushSwitch() {
        val context = AppContextHolder.getContext()
        // The channel state is read on the calling thread before the coroutine starts, so the
        // value sent is the state at call time.
        val isNotifyEnabled = NotificationService.isNotificationChannelEnabled(
            context,
            "com.zenmerex.vchat.default"
        )

        viewModelScope.launchX {
            reportPushSwitchUseCase(
                ReportPushSwitchParams(
                    if (isNotifyEnabled) 1 else 0
                )
            )
        }
    }

}
