/*
 * Withdraws a message by forwarding WithdrawParams to withdraw and returning its result.
 */
package com.zenmerex.vchat.base.domain.im

import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.data.WithdrawParams
import com.zenmerex.vchat.base.domain.UseCase

class MsgWithdrawUseCase(val repository: IRepository = WRepository) :
    UseCase<WithdrawParams, EmptyData>() {
    /**
     * The inferred return type must remain compatible with the declared EmptyData output.
     */
    override suspend fun execute(params: WithdrawParams) = repository.withdraw(params)

}
