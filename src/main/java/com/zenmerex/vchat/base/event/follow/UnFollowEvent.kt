package com.zenmerex.vchat.base.event.follow

/**
 * 取消关注
 */
data class UnFollowEvent(val userId: String)
