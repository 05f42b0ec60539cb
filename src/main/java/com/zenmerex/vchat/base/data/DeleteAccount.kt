/*
 * Calls the service's account deletion request, which takes no arguments.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun deleteAccount() = WRetrofitClient.service.deleteAccount()
