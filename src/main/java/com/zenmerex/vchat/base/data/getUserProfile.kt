/*
 * Passes userId and then source, in that order, to the service's getUserProfile.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun getUserProfile(params: UserParams) = WRetrofitClient.service.getUserProfile(params.userId, params.source)
