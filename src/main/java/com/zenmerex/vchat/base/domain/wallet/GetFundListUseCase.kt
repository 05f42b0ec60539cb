/*
 * Fetches the fund list by passing FundListParams to the repository's getFundList and returning
 * its FundListBean.
 */
package com.zenmerex.vchat.base.domain.wallet

import com.zenmerex.vchat.base.bean.network.wallet.FundListBean
import com.zenmerex.vchat.base.data.FundListParams
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.domain.UseCase

class GetFundListUseCase(private val repository: IRepository) : UseCase<FundListParams, FundListBean>() {
    /**
     * Params are forwarded unchanged, with no mapping here.
     */
    override suspend fun execute(param: FundListParams): FundListBean {
        return repository.getFundList(param)
    }
}
