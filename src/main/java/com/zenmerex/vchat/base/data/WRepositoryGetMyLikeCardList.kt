/*
 * Forwards only the params' count and score to request the list of liked cards.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun getMyLikeCardList(params: GetLikeCardListParams) =
    WRetrofitClient.service.getMyLikeCardList(params.count, params.score)
