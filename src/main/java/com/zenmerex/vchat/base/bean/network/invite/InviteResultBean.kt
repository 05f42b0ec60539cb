/*
 * Reads display text, two pairs of button label and target, a user's id, name and avatar, and a
 * popup style from snake_case JSON.
 */
package com.zenmerex.vchat.base.bean.network.invite

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field defaults to an empty string, so an absent key reads as blank, not null.
 */
@JsonClass(generateAdapter = true)
data class InviteResultBean(

	@Json(name = "title")
	val title: String = "",

	@Json(name = "content")
	val content: String = "",
	@Json(name = "btn_text")

	val btnText: String = "",
	@Json(name = "btn_goto")

	val btnGoto: String = "",
	@Json(name = "user_id")

	val userId: String = "",

	@Json(name = "user_name")
	val userName: String = "",

	@Json(name = "avatar")
	val avatar: String = "",

	@Json(name = "invite_btn_text")
	val inviteBtnText: String = "",

	@Json(name = "invite_btn_goto")
	val inviteBtnGoto: String = "",

	@Json(name = "popup_style")
    val popupStyle: String = "",
)
