/*
 * Passes count first, then score, to the service's getLikeMeCardList call.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun getLikeMeCardList(params: GetLikeCardListParams) =
    WRetrofitClient.service.getLikeMeCardList(params.count, params.score)
