/*
 * Parameterless suspend wrapper that returns the result of
 * WRetrofitClient.service.getLabelGuideList directly.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun getLabelGuideList() =
    WRetrofitClient.service.getLabelGuideList()
