/*
 * Pairs a user ID with a source string; both are empty unless set.
 */
package com.zenmerex.vchat.base.data

data class UserParams(val userId: String = "",val source: String = "")
