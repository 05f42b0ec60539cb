/*
 * Wraps one pic string from JSON, empty when the key is absent.
 */
package com.zenmerex.vchat.base.bean.network.invite

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InvitePicBean(

	@Json(name = "pic")
	val pic: String = ""
)
