/*
 * Moshi model that pairs a list of users with a list of groups. Absent JSON keys become empty
 * lists.
 */
package com.zenmerex.vchat.base.bean.network

import com.zenmerex.vchat.base.bean.GroupInfoBean
import com.zenmerex.vchat.base.bean.UserInfoBean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommonFriendBean(
    val friends: List<UserInfoBean> = listOf(),
    val groups: List<GroupInfoBean> = listOf()
)
