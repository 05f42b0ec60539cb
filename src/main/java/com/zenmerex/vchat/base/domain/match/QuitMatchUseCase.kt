/*
 * Quit-match step that takes no input. Its repository defaults to WRepository unless another
 * IRepository is passed in.
 */
package com.zenmerex.vchat.base.domain.match

import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

class QuitMatchUseCase(val repository: IRepository = WRepository) : UseCase<Unit, EmptyData>() {

    override suspend fun execute(params: Unit): EmptyData {
        return repository.quitMatch()
    }

}
