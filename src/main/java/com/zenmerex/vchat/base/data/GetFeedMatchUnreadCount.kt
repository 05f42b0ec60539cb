/*
 * Returns the FeedMatchRedPoint result from the service's unread-count call, sending no arguments.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun getFeedMatchUnreadCount(): FeedMatchRedPoint {
    return WRetrofitClient.service.getFeedMatchUnreadCount()
}
