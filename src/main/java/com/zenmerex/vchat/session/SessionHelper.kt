/*
 * Builds the preview text shown for a say-hi session from its last message.
 */
package com.zenmerex.vchat.session

import com.zenmerex.vchat.base.data.cache.KAKAUserCache
import com.zenmerex.vchat.base.im.SessionData

/**
 * Empty content returns "" without a cache lookup; a user missing from the cache still yields "："
 * plus the content.
 */
suspend fun getSayHiShowStringInSession(data: SessionData): String {
    if (data.lastMsgContent.isEmpty()) {
        return ""
    }
    val user = KAKAUserCache.getUser(data.chatWith)
    return "${user?.displayName ?: ""}：${data.lastMsgContent}"
}
