/*
 * Requests the POI list using longitude, latitude, index and count taken from the location params.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun getPoiList(param: LocationParams) =
    WRetrofitClient.service.getPoiList(param.lng, param.lat, param.index, param.count)
