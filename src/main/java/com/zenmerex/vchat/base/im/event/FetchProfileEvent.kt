package com.zenmerex.vchat.base.im.event

/**
 *抓取资料通知
 */
data class FetchProfileEvent(val type: Int, val id: String)
