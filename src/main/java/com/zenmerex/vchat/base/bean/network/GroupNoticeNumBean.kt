/*
 * Reports a group notice count and status, with the latest notice, or null when it is absent.
 */
package com.zenmerex.vchat.base.bean.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupNoticeNumBean(
    val status: Boolean = false,
    val num: Int = 0,
    val latest: GroupNoticeBean? = null
)
