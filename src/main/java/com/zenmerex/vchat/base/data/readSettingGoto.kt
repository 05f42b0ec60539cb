/*
 * Forwards key and version unchanged to the shared client's readSettingGoto request.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun readSettingGoto(key: String, version: Int) =
    WRetrofitClient.service.readSettingGoto(key, version)
