/*
 * Sends a poke by forwarding PokeParams to the repository's poke.
 */
package com.zenmerex.vchat.base.domain.im

import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.PokeParams
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

class MsgPokeUseCase(val repository: IRepository = WRepository) :
    UseCase<PokeParams, EmptyData>() {
    /**
     * The return type is inferred from poke and must stay compatible with the declared EmptyData
     * output.
     */
    override suspend fun execute(params: PokeParams) = repository.poke(params)
}
