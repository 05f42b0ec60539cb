/*
 * Suspends on WRetrofitClient.service.getGifList, passing groupId through and returning its
 * result.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun getGifList(groupId: String) =
    WRetrofitClient.service.getGifList(groupId)
