/*
 * Message class wrapping a single FeedDetailBean, so whoever reads it gets the whole feed object.
 */
package com.zenmerex.vchat.base.event.feed

import com.zenmerex.vchat.base.bean.network.FeedDetailBean

class UpdateFeedEvent(val feed: FeedDetailBean)
