/*
 * Wallet summary read by Moshi's generated adapter: amounts and texts stay strings, and
 * withdraw_configs becomes a list of WithdrawBean.
 */
package com.zenmerex.vchat.base.bean.network.wallet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each property has a default, so absent keys fall back to an empty string or an empty list.
 */
@JsonClass(generateAdapter = true)
data class WalletInfoBean(
    @Json(name = "unreceived_amount") val unreceivedAmount: String = "",
    @Json(name = "received_amount") val receivedAmount: String = "",
    @Json(name = "expired_amount") val expiredAmount: String = "",
    @Json(name = "rule_text") val ruleText: String = "",
    @Json(name = "alipay_id") val alipayId: String = "",
    @Json(name = "rule_goto") val ruleGoto: String = "",
    @Json(name = "withdraw_configs") val withdrawBeanList: List<WithdrawBean> = arrayListOf()
)
