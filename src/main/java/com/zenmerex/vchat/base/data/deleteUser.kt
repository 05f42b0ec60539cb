/*
 * Forwards the given user id unchanged to the service's user deletion call and returns its result.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun deleteUser(userId: String) = WRetrofitClient.service.deleteUser(userId)
