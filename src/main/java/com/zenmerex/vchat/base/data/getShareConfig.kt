/*
 * Unpacks ShareConfigParams and passes type, then id, to the service's getShareConfig.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun getShareConfig(params: ShareConfigParams) = WRetrofitClient.service.getShareConfig(params.type, params.id)
