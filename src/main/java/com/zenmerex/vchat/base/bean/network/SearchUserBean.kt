/*
 * Holds one search result whose raw "data" object is parsed again on demand through the shared
 * WowoKit moshi instance. getCode reads it as a SearchCodeBean and getUser reads it as a
 * UserInfoBean. Neither getter checks type against USER or INVITE.
 */
package com.zenmerex.vchat.base.bean.network

import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.util.WowoLog
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.json.JSONObject

/**
 * 搜索结果对应的model
 * user: 用户
 * invite: 邀请码
 */
@JsonClass(generateAdapter = true)
data class SearchUserBean(
    @Json(name = "type")
    val type: String = "",
    @Json(name = "data")
    val dataJsonObject: JSONObject? = null,
) {

    /**
     * Turns the JSONObject back into text and parses that. Absent data, a null parse or any
     * exception all yield "".
     */
    fun getCode(): String {
        if (dataJsonObject == null){
            return ""
        }
        return try {
            val searchCodeBean = WowoKit.moshi.adapter(SearchCodeBean::class.java).fromJson(dataJsonObject.toString())
            searchCodeBean?.code ?: ""
        } catch (e: Exception) {
            WowoLog.e(e)
            ""
        }
    }

    /**
     * Same round trip as getCode, but returns null when the data is absent or parsing fails.
     */
    fun getUser(): UserInfoBean? {
        if (dataJsonObject == null){
            return null
        }
        return try {
            WowoKit.moshi.adapter(UserInfoBean::class.java).fromJson(dataJsonObject.toString())
        } catch (e: Exception) {
            WowoLog.e(e)
            null
        }
    }

    companion object {
        const val USER = "USER"
        const val INVITE = "INVITE"
    }

}
