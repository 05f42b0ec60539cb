/*
 * Forwards only the id from StarDetailParams to the service's getStarDetail.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun getStarDetail(params: StarDetailParams) = WRetrofitClient.service.getStarDetail(params.id)
