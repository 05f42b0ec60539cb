/*
 * Moshi wrapper for a list of RequestUserBean; a missing list parses as empty.
 */
package com.zenmerex.vchat.base.bean.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestListBean(
    val list: List<RequestUserBean> = emptyList()
)
