/*
 * Passes params.gid and params.remark straight to service.groupRemark, returning its result.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun groupRemark(params: GroupRemarkParams) = WRetrofitClient.service.groupRemark(params.gid, params.remark)
