/*
 * Wraps a guid string that has no default value, so callers must pass it.
 */
package com.zenmerex.vchat.base.data

data class SubmitPapersParams(
    val guid: String
)
