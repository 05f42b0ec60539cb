/*
 * Passes the single string argument through to refuseJoinGroup on the shared service.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun refuseJoinGroup(param: String) = WRetrofitClient.service.refuseJoinGroup(param)
