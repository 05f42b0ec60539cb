package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

/**
 * @ClassName WRepositoryBindThird
 * @Description 绑定第三方接口
 **/
suspend fun bindThird(params: BindThirdParams) = WRetrofitClient.service.bindThird(
    params.type,
    params.token
)
