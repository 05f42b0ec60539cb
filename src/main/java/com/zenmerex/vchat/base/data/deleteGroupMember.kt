/*
 * Passes the params' gid and remoteids to the service's group member deletion call.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun deleteGroupMember(params: GroupParams) = WRetrofitClient.service.deleteGroupMember(params.gid, params.remoteids)
