/*
 * Immutable message class holding only the identifier of one deleted feed.
 */
package com.zenmerex.vchat.base.event.feed

class FeedDeleteSuccessEvent(val feedId:String)
