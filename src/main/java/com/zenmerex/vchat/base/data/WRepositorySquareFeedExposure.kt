/*
 * Reports feed ids to the service as one comma-joined string, e.g. [3, 7] becomes "3,7".
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun squareFeedExposure(params: SquareFeedExposureParams) =
    WRetrofitClient.service.squareFeedExposure(params.feedIds.joinToString(","))
