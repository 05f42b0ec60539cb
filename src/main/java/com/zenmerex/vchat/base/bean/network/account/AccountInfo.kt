/*
 * Moshi-mapped account record with ids, phone and WeChat fields, plus optional nested Alipay and
 * real-name certification objects.
 */
package com.zenmerex.vchat.base.bean.network.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Strings default to empty, so the generated adapter fills omitted keys.
 */
@JsonClass(generateAdapter = true)
data class AccountInfo (
    var id: String = "",
    var oid: String = "",
    var phone: String = "",
    @Json(name = "wechat_id") var wechatId: String = "",
    @Json(name = "wechat_name") var wechatName: String = "",
    @Json(name = "alipay") var alipayInfo: AlipayInfo? = null,
    @Json(name = "real_certification") var aliCertifyInfo: AliCertifyInfo? = null
)
