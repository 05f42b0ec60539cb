/*
 * Mutable comment draft where position defaults to -1 and every other field starts null.
 */
package com.zenmerex.vchat.base.domain.profile

data class CommentFeedParam(
    var feedId: String? = null,
    var reCommentId: String? = null, // 父评论id
    var content: String? = null,
    var position: Int = -1,
    var hint: String? = null,
)
