/*
 * Runs the message-setting use case once in the view model's coroutine scope when init is called,
 * and constructs MMKVUser only if that call returns a Success result.
 */
package com.zenmerex.vchat.home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.zenmerex.vchat.base.MMKVUser
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.im.MessageSettingUseCase
import com.zenmerex.vchat.base.util.ext.launchX

/** 拉取消息设置，成功后初始化用户存储 */
class AppInitViewModel(application: Application) : AndroidViewModel(application) {

    private val messageSettingUseCase = MessageSettingUseCase(WRepository)

    fun init() {
        viewModelScope.launchX {
            messageSettingUseCase.executeNow(Unit).let {
                // Any result other than Success skips MMKVUser entirely, and nothing here retries
                // the call.
                if (it is WResult.Success) {
                    MMKVUser()
                }
            }
        }
    }

}
