/*
 * Suspends on the shared service's getTopicList call and returns its result unchanged.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun getTopicList() = WRetrofitClient.service.getTopicList()
