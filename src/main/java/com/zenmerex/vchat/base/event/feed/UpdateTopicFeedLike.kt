/*
 * Message class bundling a user id, a topic id and an integer like count.
 */
package com.zenmerex.vchat.base.event.feed

class UpdateTopicFeedLike(val userid:String, val topicId: String, val likeCount:Int) {
}
