/*
 * Passes only the params' id to the service's exposureFeedMatch call and returns its result.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun exposureFeedMatch(params: ExposureFeedMatchParams) = WRetrofitClient.service.exposureFeedMatch(params.id)
