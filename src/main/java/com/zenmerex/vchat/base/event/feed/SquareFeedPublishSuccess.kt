/*
 * Message class holding a FeedDetailBean and an optional source string that defaults to null.
 */
package com.zenmerex.vchat.base.event.feed

import com.zenmerex.vchat.base.bean.network.FeedDetailBean

class SquareFeedPublishSuccess(val feed: FeedDetailBean, val source: String? = null)
