/*
 * Creates a group from a single string of remote ids, which is handed to the service unchanged.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun createGroup(remoteIds: String) =WRetrofitClient.service.createGroup(remoteIds)
