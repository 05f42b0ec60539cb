/*
 * Unpacks ReadSettingGotoParams into its key and version, passes them as separate arguments to
 * repository.readSettingGoto and returns EmptyData; the repository defaults to WRepository.
 */
package com.zenmerex.vchat.base.domain.app

import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.ReadSettingGotoParams
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

class UCReadSetting(val repository: IRepository = WRepository) :
    UseCase<ReadSettingGotoParams, EmptyData>() {

    override suspend fun execute(params: ReadSettingGotoParams): EmptyData {
        return repository.readSettingGoto(params.key, params.version)
    }

}
