/*
 * Bundles a token with three geetest_ strings, each empty unless supplied.
 */
package com.zenmerex.vchat.base.data

data class ValidateInfoParams(val token : String = "", val geetest_challenge: String = "",val geetest_validate: String = "",val geetest_seccode: String = "")
