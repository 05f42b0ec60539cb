/*
 * Pairs a user id with a topic id, and neither has a default.
 */
package com.zenmerex.vchat.base.data

data class TopicFeedParams(
    val userId: String, val topicId: String
)
