package com.zenmerex.vchat.base.bean.network.invite

import i.l.a.g_2
import i.l.a.i_2

/**
 * Absent fields decode as empty strings and an empty tips list, so nothing here is null.
 */
@i_2(generateAdapter = true)
data class InviteConfigBean(

	@g_2(name = "title")
	val title: String = "",

	@g_2(name = "sub_title")
	val subTitle: String = "",

	@g_2(name = "tips")
	val tips: List<String> = ArrayList()
)
