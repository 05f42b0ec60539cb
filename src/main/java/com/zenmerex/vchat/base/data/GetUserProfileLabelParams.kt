/*
 * Wraps one optional userId in a data class with generated equals, hashCode and copy.
 */
package com.zenmerex.vchat.base.data

data class GetUserProfileLabelParams(
    val userId: String = ""
)
