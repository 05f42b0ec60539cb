package com.zenmerex.vchat.base.bean.network.follow

import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.network.PageListBean

import i.l.a.i_2

/**
 * Paging comes from PageListBean; an absent list decodes as empty, never null.
 */
@i_2(generateAdapter = true)
data class FollowUserList(
	val list: List<UserInfoBean> = arrayListOf()
):PageListBean()
