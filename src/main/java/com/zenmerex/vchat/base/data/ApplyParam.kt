/*
 * Read-only remoteid and msg, each with a default so either may be omitted.
 */
package com.zenmerex.vchat.base.data

data class ApplyParam(val remoteid: String = "", val msg: String = "")
