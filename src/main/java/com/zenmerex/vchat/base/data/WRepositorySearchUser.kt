/*
 * Sends a user search request carrying only the parameter's keyword.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun searchUser(params: SearchUserParam) =
    WRetrofitClient.service.searchUser(params.keyword)
