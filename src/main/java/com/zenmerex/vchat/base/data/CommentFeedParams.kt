/*
 * Read-only feedId, reCommentId and content, each with a default so any may be omitted.
 */
package com.zenmerex.vchat.base.data

data class CommentFeedParams(
    val feedId: String = "",
    val reCommentId: String = "",
    val content: String = "",
)
