/*
 * Reads a title, a subtitle and a list of tip strings from JSON, each empty when its key is
 * absent.
 */
package com.zenmerex.vchat.base.bean.network.invite

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InviteConfigBean(

	@Json(name = "title")
	val title: String = "",

	@Json(name = "sub_title")
	val subTitle: String = "",

	@Json(name = "tips")
	val tips: List<String> = ArrayList()
)
