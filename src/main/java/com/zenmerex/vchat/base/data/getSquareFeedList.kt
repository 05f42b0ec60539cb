/*
 * Fetches the square feed, sending feedIds comma-joined, so ids 3 and 7 become "3,7".
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun getSquareFeedList(params: SquareFeedParams) =  WRetrofitClient.service.getSquareFeedList(params.count, params.score, params.feedIds.joinToString(",") )
