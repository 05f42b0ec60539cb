/*
 * Request for a feed's comments, with index, count and feedId defaulting to zero, zero and empty.
 */
package com.zenmerex.vchat.base.domain.profile

data class CommentListParam(
    val index: Int = 0,     // 从0开始
    val count: Int = 0,     // 数量
    val feedId: String = "",
)
