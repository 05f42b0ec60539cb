/*
 * Suspends on the shared service's getSettingGoto call and returns its result unchanged.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun getSettingGoto() = WRetrofitClient.service.getSettingGoto()
