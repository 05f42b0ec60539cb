/*
 * Forwards params.gid and params.remoteids to service.joinGroup, returning its result.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun joinGroup(params: GroupParams) = WRetrofitClient.service.joinGroup(params.gid, params.remoteids)
