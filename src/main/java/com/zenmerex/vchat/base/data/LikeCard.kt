/*
 * Forwards params.userId to service.likeCard and returns the service's result.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun likeCard(params: LikeCardParams) = WRetrofitClient.service.likeCard(params.userId)
