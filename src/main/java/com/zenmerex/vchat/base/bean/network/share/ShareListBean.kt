/*
 * Groups share text and titles with a platforms list that, unlike the string fields, has no
 * default and may be null.
 */
package com.zenmerex.vchat.base.bean.network.share

import com.squareup.moshi.Json

data class ShareListBean(
	@Json(name = "code") val code: String="",
	@Json(name = "title") val title: String="",
	@Json(name = "sub_title") val subTitle: String="",
	@Json(name = "text") val text: String="",
	@Json(name = "platforms") val platforms: List<PlatformsItem>?
)
