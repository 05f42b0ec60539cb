/*
 * Hands the ReportPushSwitchParams whole to repository.reportPushSwitch and returns only
 * EmptyData; if no repository is supplied, the constructor default WRepository is used.
 */
package com.zenmerex.vchat.base.domain.app

import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.ReportPushSwitchParams
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

class ReportPushSwitchUseCase(val repository: IRepository = WRepository) :
    UseCase<ReportPushSwitchParams, EmptyData>() {

    override suspend fun execute(params: ReportPushSwitchParams): EmptyData {
        return repository.reportPushSwitch(params)
    }

}
