/*
 * Moshi-parsed wrapper for a JSON list of UserInfoBean, left empty when absent.
 */
package com.zenmerex.vchat.base.bean.network

import com.zenmerex.vchat.base.bean.UserInfoBean
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserListBean(
    val list: List<UserInfoBean> = listOf()
)
