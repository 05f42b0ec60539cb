/*
 * Holds one fund record: a title, a numeric time, and the amount and remark kept as text.
 */
package com.zenmerex.vchat.base.bean.network.wallet

import com.squareup.moshi.Json

class FundBean(
    @Json(name = "title") val title: String = "",
    @Json(name = "time") val time: Long = 0,
    @Json(name = "amount") val amount: String = "",
    @Json(name = "remark_text") val remarkText: String = ""
)
