/*
 * Holds a single user ID string as a read-only value.
 */
package com.zenmerex.vchat.base.data

data class LikeCardParams(val userId: String)
