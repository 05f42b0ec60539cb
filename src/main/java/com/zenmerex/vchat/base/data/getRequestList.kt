/*
 * Suspends on the shared service's getFriendRequestList call and returns its result unchanged.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun  getRequestList() = WRetrofitClient.service.getFriendRequestList()
