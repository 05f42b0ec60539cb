/*
 * Holds one user ID string, which is empty when none is given.
 */
package com.zenmerex.vchat.base.data

data class UserCommonParams(val userId: String = "")
