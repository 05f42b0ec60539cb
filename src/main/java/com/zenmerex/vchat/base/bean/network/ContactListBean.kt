/*
 * Groups contact_list and user_list entries with a time value. Both lists default to empty when
 * absent.
 */
package com.zenmerex.vchat.base.bean.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactListBean(
    @Json(name = "contact_list")
    val contactList: List<ContactBean> = listOf(),
    @Json(name = "user_list")
    val userList: List<ContactBean> = listOf(),
    val time: Long = 0
)
