/*
 * Retrieves the current fans state from the shared service in one suspending call.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

/**
 * 粉丝状态
 */
suspend fun getFansState(): FansStateData {
    return WRetrofitClient.service.getFansState()
}
