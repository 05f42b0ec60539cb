/*
 * Reports a session's read depth via WRetrofitClient, passing sessionId, readDepth, then type.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun uploadReadDepth(params: ReadDepthParams) = WRetrofitClient.service.uploadReadDepth(
    params.sessionId, params.readDepth, params.type,
)
