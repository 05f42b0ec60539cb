/*
 * Holds the dialog content carried in a withdraw response, parsed from JSON by a Moshi-generated
 * adapter; every field falls back to an empty string when its key is absent.
 */
package com.zenmerex.vchat.base.bean.network.wallet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WithdrawDialogBean(
    @Json(name = "title") val title: String = "",
    @Json(name = "icon") val icon: String = "",
    @Json(name = "content") val content: String = "",
    @Json(name = "btn_text") val btnText: String = "",
    @Json(name = "btn_goto") val btnGoto: String = "" /** 跳转动作,bind_alipay->绑定支付宝,publish->立即开播,invite->邀请 */
)
