/*
 * Paged location list; paging fields come from PageListBean, and list defaults to empty.
 */
package com.zenmerex.vchat.base.bean.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PoiListBean(
    var list: List<LocationBean> = emptyList()
) : PageListBean()
