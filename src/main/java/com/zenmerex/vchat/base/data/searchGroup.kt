/*
 * Passes the search string unchanged to the shared service's searchGroup call.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun searchGroup(param: String) = WRetrofitClient.service.searchGroup(param)
