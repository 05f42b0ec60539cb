/*
 * Requests a withdrawal by forwarding WithdrawMoneyParams to the repository's withdraw call and
 * returning its WithdrawResultBean.
 */
package com.zenmerex.vchat.base.domain.wallet

import com.zenmerex.vchat.base.bean.network.wallet.WithdrawResultBean
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WithdrawMoneyParams
import com.zenmerex.vchat.base.domain.UseCase

/**
 * 提现
 */
class GetWithdrawMoneyUseCase(private val repository: IRepository) : UseCase<WithdrawMoneyParams, WithdrawResultBean>() {
    /**
     * param is not checked here and reaches the repository as given.
     */
    override suspend fun execute(param: WithdrawMoneyParams): WithdrawResultBean {
        return repository.withdraw(param)
    }
}
