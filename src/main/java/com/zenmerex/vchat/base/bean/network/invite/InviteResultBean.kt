package com.zenmerex.vchat.base.bean.network.invite

import i.l.a.g_2
import i.l.a.i_2

/**
 * Every field defaults to an empty string, so a sparse response still decodes and callers must
 * treat empty as absent; the JSON names sit above each property.
 */
@i_2(generateAdapter = true)
data class InviteResultBean(

	@g_2(name = "title")
	val title: String = "",

	@g_2(name = "content")
	val content: String = "",
	@g_2(name = "btn_text")

	val btnText: String = "",
	@g_2(name = "btn_goto")

	val btnGoto: String = "",
	@g_2(name = "user_id")

	val userId: String = "",

	@g_2(name = "user_name")
	val userName: String = "",

	@g_2(name = "avatar")
	val avatar: String = "",

	@g_2(name = "invite_btn_text")
	val inviteBtnText: String = "",

	@g_2(name = "invite_btn_goto")
	val inviteBtnGoto: String = "",

	@g_2(name = "popup_style")
    val popupStyle: String = "",
)
