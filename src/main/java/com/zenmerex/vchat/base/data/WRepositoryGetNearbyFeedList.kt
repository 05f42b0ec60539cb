/*
 * Requests the nearby feed list with count and score, then latitude before longitude, unlike
 * getLocationMap.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun getNearbyFeedList(param: GetNearbyFeedListParams) =
    WRetrofitClient.service.getNearbyFeedList(param.count, param.score, param.lat, param.lng)
