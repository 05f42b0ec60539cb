/*
 * Fetches banner ad data through the shared Retrofit service's getBanner call.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

/**
 * 广告
 */
suspend fun getBanner(): AdData {
    return WRetrofitClient.service.getBanner()
}
