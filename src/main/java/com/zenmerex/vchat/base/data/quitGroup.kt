/*
 * Suspends while passing the group id unchanged to the shared client's quitGroup call.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun quitGroup(gid: String) = WRetrofitClient.service.quitGroup(gid)
