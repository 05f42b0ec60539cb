/*
 * Only userId from the params reaches the service's getLabelList call.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun getLabelList(param: GetLabelListParams) =
    WRetrofitClient.service.getLabelList(param.userId)
