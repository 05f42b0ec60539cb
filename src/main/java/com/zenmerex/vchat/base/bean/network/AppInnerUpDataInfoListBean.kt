/*
 * One page of update entries, with paging fields inherited from PageListBean.
 */
package com.zenmerex.vchat.base.bean.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppInnerUpDataInfoListBean(
    var list: List<AppInnerUpdateInfoBean> = listOf()
) : PageListBean()
