/*
 * Unpacks userId and then labelId from the params into the service's getLabelDetail call.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun getLabelDetail(param: GetLabelDetailParams) =
    WRetrofitClient.service.getLabelDetail(param.userId, param.labelId)
