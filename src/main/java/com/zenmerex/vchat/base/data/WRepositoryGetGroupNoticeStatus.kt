/*
 * Parameterless suspend call that returns the result of
 * WRetrofitClient.service.getGroupNoticeStatus directly.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun getGroupNoticeStatus() =
    WRetrofitClient.service.getGroupNoticeStatus()
