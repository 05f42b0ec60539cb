/*
 * Holds one page of UserInfoBean entries, read by a Moshi-generated adapter; an absent list key
 * decodes as empty.
 */
package com.zenmerex.vchat.base.bean.network.follow

import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.network.PageListBean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FansUserList(
    val list: List<UserInfoBean> = arrayListOf()
) : PageListBean()
