/*
 * Sends only the open field of ReportStarParams to the shared service.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun reportStar(params: ReportStarParams) = WRetrofitClient.service.reportStar(params.open)
