/*
 * Calls service.logout with no arguments and returns whatever it yields.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun logout() = WRetrofitClient.service.logout()
