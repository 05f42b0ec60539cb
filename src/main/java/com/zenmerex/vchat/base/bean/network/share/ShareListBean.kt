package com.zenmerex.vchat.base.bean.network.share

import i.l.a.g_2

/**
 * Only platforms has no default and may be null; callers must handle a missing platform list.
 */
data class ShareListBean(
	@g_2(name = "code") val code: String="",
	@g_2(name = "title") val title: String="",
	@g_2(name = "sub_title") val subTitle: String="",
	@g_2(name = "text") val text: String="",
	@g_2(name = "platforms") val platforms: List<PlatformsItem>?
)
