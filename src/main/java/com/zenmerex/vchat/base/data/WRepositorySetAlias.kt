/*
 * Sends the alias flag as "1" when set, else "0", along with the token.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun setAlias(params: AliasParams) =
    WRetrofitClient.service.setAlias(if (params.isAlias) "1" else "0", params.token)
