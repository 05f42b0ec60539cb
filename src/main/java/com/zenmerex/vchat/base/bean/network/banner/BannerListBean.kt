/*
 * Wraps the banner array under the JSON key list, which becomes an empty list when the key is
 * absent.
 */
package com.zenmerex.vchat.base.bean.network.banner

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.ArrayList

@JsonClass(generateAdapter = true)
data class BannerListBean(
    @Json(name = "list") val list: List<BannerBean> = ArrayList()
)
