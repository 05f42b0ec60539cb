/*
 * Names one comment on a feed, and only position is mutable, defaulting to -1.
 */
package com.zenmerex.vchat.base.domain.profile

data class CommentParam(
    val feedId: String = "",
    val commentId: String = "",
    var position: Int = -1,
)
