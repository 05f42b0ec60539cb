/*
 * Forwards only userId from the params object to the service's getUserProfileLabel.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun getUserProfileLabel(params: GetUserProfileLabelParams) = WRetrofitClient.service.getUserProfileLabel(params.userId)
