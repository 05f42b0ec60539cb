package com.zenmerex.vchat.base.im.event

/**
 * IM数据库变化事件
 */
data class IMDBChangeEvent(val event: Int, val chatType: Int, val chatWith: String)
