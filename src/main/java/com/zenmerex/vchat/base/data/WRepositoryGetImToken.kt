/*
 * getImToken awaits the service's registerIM call and returns its result unchanged.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun getImToken() =
    WRetrofitClient.service.registerIM()
