/*
 * Requests a page of fans, passing userId, index and count from FansListParams as named service
 * arguments.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

/**
 * 粉丝列表
 */
suspend fun getFansList(params: FansListParams): FansListData {
    return WRetrofitClient.service.getFansList(userId = params.userId, index = params.index, count = params.count)
}
