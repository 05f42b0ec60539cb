/*
 * Adds the list of fund records to the fields inherited from PageListBean.
 */
package com.zenmerex.vchat.base.bean.network.wallet

import com.zenmerex.vchat.base.bean.network.PageListBean

import com.squareup.moshi.Json

class FundListBean(
    @Json(name = "list") val list: List<FundBean> = arrayListOf()
): PageListBean()
