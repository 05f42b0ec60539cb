/*
 * Message class pairing a feed identifier with a Boolean like flag, both read-only.
 */
package com.zenmerex.vchat.base.event.feed

class FeedLikeEvent(val feedId: String, val like: Boolean)
