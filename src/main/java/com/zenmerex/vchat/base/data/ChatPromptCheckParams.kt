/*
 * Read-only type and remote_id, each with a default so either may be omitted.
 */
package com.zenmerex.vchat.base.data

data class ChatPromptCheckParams(
    val type: String = "",
    val remote_id: String = "",
)
