/*
 * Gathers one match result from JSON: the matched user, a feed list, common points, user labels
 * and the "residue_degree" count also read by MatchCountBean.
 */
package com.zenmerex.vchat.base.bean.network.match

import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.zenmerex.vchat.base.bean.network.label.LabelDetailBean
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Absent keys leave user null, each list empty and matchCount 0, so only user needs a null check.
 */
@JsonClass(generateAdapter = true)
data class MatchPeopleResultBean(
    @Json(name = "user_info") val user: UserInfoBean? = null,
    @Json(name = "feed_list") val feeds: List<FeedDetailBean> = ArrayList(),
    @Json(name = "common_point") val commons: List<String> = ArrayList(),
    @Json(name = "residue_degree") val matchCount: Int = 0,
    @Json(name = "user_labels") val labels: List<LabelDetailBean> = ArrayList()
) {
}
