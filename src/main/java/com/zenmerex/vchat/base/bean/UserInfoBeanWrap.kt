package com.zenmerex.vchat.base.bean

import com.zenmerex.vchat.base.bean.network.certification.CertificationGotoBean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 用户信息及其各项计数的包装对象
 */
@JsonClass(generateAdapter = true)
data class UserInfoBeanWrap(
    @Json(name = "user_info")
    var userInfo: UserInfoBean = UserInfoBean(),
    var field: String = "",
    @Json(name = "pass_label_count")
    var passLabelCount: Int = 0,
    @Json(name = "total_liked_count")
    var totalLikedCount: Long = 0,
    @Json(name = "total_be_liked_count")
    var totalBeLikedCount: Long = 0,
    @Json(name = "follow_count")
    var followCount: Long = 0,
    @Json(name = "fans_count")
    var fansCount: Long = 0,
    @Json(name = "total_thumb_up_count")
    var totalFeedBeLikedCount: Long = 0,
    @Json(name = "certification_goto")
    val certificationGoto: CertificationGotoBean? = null
)
