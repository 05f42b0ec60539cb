/*
 * Wraps a JSON list of GIF items. A missing list decodes as empty rather than null.
 */
package com.zenmerex.vchat.base.bean.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GifListBean(
    val list: List<GifInfoBean> = listOf()
)
