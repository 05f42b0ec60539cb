/*
 * Suspends on WRetrofitClient.service.getGroupProfile with gid and returns whatever that call
 * yields.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun getGroupProfile(gid: String) =
    WRetrofitClient.service.getGroupProfile(gid)
