/*
 * Forwards ShareConfigParams unchanged to repository.getShareConfig and returns the ShareListBean
 * it yields; when no repository is given, WRepository is used instead.
 */
package com.zenmerex.vchat.base.domain.app

import com.zenmerex.vchat.base.bean.network.share.ShareListBean
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.ShareConfigParams
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

class UCGetShareConfig(val repository: IRepository = WRepository) :
    UseCase<ShareConfigParams, ShareListBean>() {

    override suspend fun execute(params: ShareConfigParams): ShareListBean {
        return repository.getShareConfig(params)
    }

}
