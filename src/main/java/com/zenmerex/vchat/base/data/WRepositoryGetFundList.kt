/*
 * Suspends on WRetrofitClient.service.getFundList, forwarding the params' index and count
 * unchanged.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun getFundList(param: FundListParams) =
    WRetrofitClient.service.getFundList(param.index, param.count)
