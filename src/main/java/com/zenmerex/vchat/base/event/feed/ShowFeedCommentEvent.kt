/*
 * Message class carrying one feed identifier and no other state or behaviour.
 */
package com.zenmerex.vchat.base.event.feed

class ShowFeedCommentEvent(val feedId: String) {

}
