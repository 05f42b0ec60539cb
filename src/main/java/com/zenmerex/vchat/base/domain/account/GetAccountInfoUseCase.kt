/*
 * Ignores its Unit params, calls repository.getAccountInfo with no arguments and returns the
 * resulting AccountInfo as received.
 */
package com.zenmerex.vchat.base.domain.account

import com.zenmerex.vchat.base.bean.network.account.AccountInfo
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.domain.UseCase

class GetAccountInfoUseCase(val repository: IRepository) : UseCase<Unit, AccountInfo>() {

    override suspend fun execute(params: Unit): AccountInfo {
       return repository.getAccountInfo()
    }

}
