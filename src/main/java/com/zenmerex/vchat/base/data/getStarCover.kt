/*
 * Delegates to the service method getStartCover and returns its result unchanged.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun getStarCover() = WRetrofitClient.service.getStartCover()
