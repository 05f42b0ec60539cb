package com.zenmerex.vchat.base.im.event

/**
 * Total unread count of the session list, posted by SessionFragment when it changes.
 */
data class AllUnReadCount(val count: Int)
