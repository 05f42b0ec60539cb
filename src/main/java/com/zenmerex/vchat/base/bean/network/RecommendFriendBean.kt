/*
 * Holds one recommended friend and derives the label shown under them.
 */
package com.zenmerex.vchat.base.bean.network

import com.zenmerex.vchat.base.bean.UserInfoBean

import com.squareup.moshi.Json

data class RecommendFriendBean(
    @Json(name = "user_id") val userId: String = "",
    val source: String = "", // friend:共同好友 contact:通讯录好友
    @Json(name = "mutual_count") val mutualCount: Int = 0,
    @Json(name = "mutual_friends") val mutualFriends: List<UserInfoBean> = listOf(),
    val user: UserInfoBean = UserInfoBean()
) {
    /**
     * Contact gives a fixed label, friend branches on mutualCount, and any other source uses
     * user.instruction.
     */
    fun getRecommendText(): String {
        return when (source) {
            "contact" -> {
                "通讯录好友"
            }
            "friend" -> {
                // The branch follows mutualCount, not list size; absent names become empty, so
                // count 2 with one friend A gives "A、 2人的好友", and three or more shows only the
                // count.
                if (mutualCount <= 0) {
                    user.instruction
                } else if (mutualCount == 1) {
                    "${mutualFriends.getOrNull(0)?.name ?: ""}的好友"
                } else if (mutualCount == 2) {
                    "${mutualFriends.getOrNull(0)?.name ?: ""}、${mutualFriends.getOrNull(1)?.name ?: ""} ${mutualCount}人的好友"
                } else {
                    "${mutualCount}位共同好友好友"
                }
            }
            else -> user.instruction
        }
    }
}
