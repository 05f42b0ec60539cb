/*
 * Suspends on the shared service call that deletes a feed match, sending only its id.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun deleteFeedMatch(params: DeleteFeedMatchParams) = WRetrofitClient.service.deleteFeedMatch(params.id)
