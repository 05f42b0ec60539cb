/*
 * Holds one page of group notices, with paging fields inherited from PageListBean.
 */
package com.zenmerex.vchat.base.bean.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupNoticeListBean(
    val list: MutableList<GroupNoticeBean> = mutableListOf()
):PageListBean()
