/*
 * Suspends to request a location map, passing longitude before latitude, then width and height.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun getLocationMap(param: LocationParams) =
    WRetrofitClient.service.getLocationMap(param.lng, param.lat, param.width, param.height)
