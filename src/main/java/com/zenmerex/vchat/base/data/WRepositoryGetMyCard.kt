/*
 * Suspends to fetch my card from the shared service, taking no parameters at all.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun getMyCard() = WRetrofitClient.service.getMyCard()
