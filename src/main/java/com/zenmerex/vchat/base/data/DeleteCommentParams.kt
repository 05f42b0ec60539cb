/*
 * Pairs a feed id with a comment id; both default to empty.
 */
package com.zenmerex.vchat.base.data

data class DeleteCommentParams(
    val feedId: String = "",
    val commentId: String = "",
)
