/*
 * Loads the banner list from the repository. No default is given, so callers must pass an
 * IRepository.
 */
package com.zenmerex.vchat.base.domain.banner

import com.zenmerex.vchat.base.bean.network.banner.BannerListBean
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.domain.UseCase

/**
 * @Despciption 获取远程Banner
 */
class BannerUseCase(private val repository: IRepository) : UseCase<Unit, BannerListBean>() {


    override suspend fun execute(params: Unit): BannerListBean {
        return repository.getBanner()
    }
}
