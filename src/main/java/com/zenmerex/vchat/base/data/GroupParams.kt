/*
 * Holds gid and remoteids strings, both optional with defaults, as read-only fields.
 */
package com.zenmerex.vchat.base.data

data class GroupParams(
    val gid: String = "",
    val remoteids: String = ""
)
