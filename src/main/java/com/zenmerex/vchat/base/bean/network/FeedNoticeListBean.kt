/*
 * A page of notices parsed by Moshi, adding its list to PageListBean.
 */
package com.zenmerex.vchat.base.bean.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedNoticeListBean(val list: MutableList<NoticeBean> = mutableListOf<NoticeBean>()) :
    PageListBean()
