/*
 * Converts distance and gender to strings before requesting the match list from the service.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun getMatchList(distance: Long, gender: Int) =
    WRetrofitClient.service.getMatchList(distance.toString(), gender.toString())
