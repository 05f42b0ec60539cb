/*
 * Moshi-parsed result holding one string; it is empty when missing.
 */
package com.zenmerex.vchat.base.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckRegisterResult(var field: String = "")
