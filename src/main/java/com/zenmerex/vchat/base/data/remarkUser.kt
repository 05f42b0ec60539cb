/*
 * Unpacks RemarkUserParam into userId then remarkName as positional arguments for the service
 * call.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun remarkUser(param: RemarkUserParam) = WRetrofitClient.service.remarkUser(param.userId,param.remarkName)
