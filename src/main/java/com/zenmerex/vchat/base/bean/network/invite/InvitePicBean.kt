package com.zenmerex.vchat.base.bean.network.invite

import i.l.a.g_2
import i.l.a.i_2

/**
 * An absent pic decodes as an empty string, so callers test for empty rather than null.
 */
@i_2(generateAdapter = true)
data class InvitePicBean(

	@g_2(name = "pic")
	val pic: String = ""
)
