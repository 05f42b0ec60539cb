/*
 * Requests the feed match list, passing only the score field of the parameters to the service.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun getFeedMatchList(param: FeedMatchListParams): FeedMatchListData {
    return WRetrofitClient.service.getFeedMatchList(param.score)
}
