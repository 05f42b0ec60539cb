/*
 * Returns the result of service.messageSettingAll, called with no arguments.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun messageSetting() = WRetrofitClient.service.messageSettingAll()
