/*
 * Loads the effect configuration from the shared Retrofit service, sending no parameters.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

/**
 * 特效配置
 */
suspend fun getEffectConfig(): EffectConfig {
    return WRetrofitClient.service.getEffectConfig()
}
