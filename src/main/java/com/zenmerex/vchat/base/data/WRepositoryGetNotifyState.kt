/*
 * Suspends to fetch the notify state from the shared service, passing no arguments.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun getNotifyState() = WRetrofitClient.service.getNotifyState()
