/*
 * Maps privacy switches to snake_case JSON keys through a generated Moshi adapter.
 */
package com.zenmerex.vchat.base.bean.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SecrecySettingBean(
    @Json(name = "message_hide_detail")
    var messageHideDetail: Boolean = false,
    @Json(name = "open_contact_recommend")
    var openContactRecommend: Boolean = true,
    @Json(name = "open_contact_befriend")
    var openContactBefriend: Boolean = true,
    @Json(name = "open_phone_search")
    var openPhoneSearch: Boolean = true,
    @Json(name = "open_stranger_chat")
    var openStrangerChat: Boolean = true,
    @Json(name = "privacy_account")
    var privacyAccount: Boolean = false
)
