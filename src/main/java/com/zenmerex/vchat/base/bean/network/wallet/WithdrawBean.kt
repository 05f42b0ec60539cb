/*
 * Describes one withdraw option read from JSON.
 */
package com.zenmerex.vchat.base.bean.network.wallet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Absent fields default to empty strings and enable to false, so a missing flag reads as disabled.
 */
@JsonClass(generateAdapter = true)
data class WithdrawBean(
    @Json(name = "id") val id: String = "",
    @Json(name = "amount") val amount: String = "",
    @Json(name = "enable") val enable: Boolean = false,
    @Json(name = "action") val action: String = "",
    @Json(name = "tip") val tip: String = ""
)
