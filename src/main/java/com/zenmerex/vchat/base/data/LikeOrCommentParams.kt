/*
 * Holds an index and a count, each zero unless given, compared field by field.
 */
package com.zenmerex.vchat.base.data

data class LikeOrCommentParams(val index: Int = 0, val count: Int = 0)
