/*
 * Joins params.feedIds with commas, so [3, 7] reaches service.nearbyFeedExposure as "3,7".
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun nearbyFeedExposure(params: NearbyFeedExposureParams) =
    WRetrofitClient.service.nearbyFeedExposure(params.feedIds.joinToString(","))
