/*
 * Has the same shape as FansUserList: a PageListBean page of UserInfoBean entries, empty when the
 * list key is absent.
 */
package com.zenmerex.vchat.base.bean.network.follow

import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.network.PageListBean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FollowUserList(
	val list: List<UserInfoBean> = arrayListOf()
):PageListBean()
