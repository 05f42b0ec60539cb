/*
 * Forwards feedId, index and count, in that order, to the service's getLikeList.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun getLikeList(param: LikeListParams) =
    WRetrofitClient.service.getLikeList(param.feedId, param.index, param.count)
