/*
 * Spreads LocationParams into lng, lat, keyword, index and count, in that positional order, for
 * searchPoiList.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun searchPoi(param: LocationParams) = WRetrofitClient.service.searchPoiList(param.lng,
    param.lat,param.keyword,param.index,param.count)
