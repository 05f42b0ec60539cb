/*
 * Sends only the params' userId to the service's dislikeCard call and returns its result.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun dislikeCard(params: DislikeCardParams) = WRetrofitClient.service.dislikeCard(params.userId)
