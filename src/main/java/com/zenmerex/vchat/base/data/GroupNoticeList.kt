/*
 * Forwards the list params' index and count to service.groupNoticeList.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun groupNoticeList(params: ListParams) = WRetrofitClient.service.groupNoticeList(params.index, params.count)
