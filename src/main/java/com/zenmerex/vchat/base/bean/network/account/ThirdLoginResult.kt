/*
 * Moshi-mapped third-party login response: integer bind and register flags, the platform user id,
 * a user profile and an access token.
 */
package com.zenmerex.vchat.base.bean.network.account

import com.zenmerex.vchat.base.bean.UserInfoBean
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ThirdLoginResult (
    //third_userid: 三方平台的唯一标识
    //user_info : 用户信息

    @Json(name = "is_bind_phone") var bindPhone: Int = 0,
    @Json(name = "third_userid") var thirdUserId: String = "",
    @Json(name = "is_register") var isRegister: Int = 1,
    @Json(name="user_info") var user: UserInfoBean = UserInfoBean(),
    @Json(name = "viewchat_access_token") var accessToken: String = ""
)
