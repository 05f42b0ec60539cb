/*
 * Moshi record of one entry with a timestamp, message, type and nested user.
 */
package com.zenmerex.vchat.base.bean.network

import com.zenmerex.vchat.base.bean.UserInfoBean
import com.squareup.moshi.JsonClass

/**
 * If the JSON omits id, its default copies the id of the nested user, whether parsed or defaulted.
 */
@JsonClass(generateAdapter = true)
data class RequestUserBean(
    val time: Long = 0,
    val msg: String = "",
    val user: UserInfoBean = UserInfoBean(),
    val id: String = user.id,
    val type: Int = 0
)
