/*
 * Moshi-parsed container for four SettingBean lists, each read from a snake_case JSON key and left
 * empty when that key is absent.
 */
package com.zenmerex.vchat.base.bean.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi reads isLocal under its own name, and it is a var, so it can be changed after parsing.
 */
@JsonClass(generateAdapter = true)
data class SettingListBean(
    @Json(name = "setting_about") val settingAbout: List<SettingBean> = listOf(),
    @Json(name = "setting_more") val settingMore: List<SettingBean> = listOf(),
    @Json(name = "userinfo_navigations") val userAction: List<SettingBean> = listOf(),
    @Json(name = "square_navigations") val squareAction: List<SettingBean> = listOf(),
    var isLocal: Boolean = false
)
