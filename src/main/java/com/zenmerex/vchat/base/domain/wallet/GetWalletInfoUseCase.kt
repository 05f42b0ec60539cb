/*
 * Calls the repository's getWalletInfo, which takes no arguments, and returns its WalletInfoBean.
 */
package com.zenmerex.vchat.base.domain.wallet

import com.zenmerex.vchat.base.bean.network.wallet.WalletInfoBean
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.domain.UseCase

/**
 * 获取钱包数据
 */
class GetWalletInfoUseCase(private val repository: IRepository) : UseCase<Unit, WalletInfoBean>() {
    /**
     * The Unit param is unused and only fills the UseCase input type.
     */
    override suspend fun execute(param: Unit): WalletInfoBean {
        return repository.getWalletInfo()
    }
}
