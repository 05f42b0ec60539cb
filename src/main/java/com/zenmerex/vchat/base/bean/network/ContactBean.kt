/*
 * One contact decoded from JSON, with phone numbers from phone_no and an optional linked user.
 */
package com.zenmerex.vchat.base.bean.network

import com.zenmerex.vchat.base.bean.UserInfoBean
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactBean(
    val name: String = "",
    @Json(name = "phone_no")
    val phoneNum: List<String> = listOf(),
    val user: UserInfoBean? = null,
    val time: Long = 0,
    var alphabet: String? = null,
    var color: Int = 0
)
