package com.zenmerex.vchat.base.im.event

/**
 * IM连接状态变化
 */
data class IMStatusEvent(val status: Int,val msg: String? = "")
