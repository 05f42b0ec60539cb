/*
 * Holds a group chat's data, mapped from JSON by Moshi with snake_case keys renamed, and derives
 * display text and membership from it. Member names resolve from an explicit remark, then the
 * group's remark map, then the plain name; the untitled-group label joins such names, and
 * membership is checked against the logged-in user's id.
 */
package com.zenmerex.vchat.base.bean

import com.zenmerex.vchat.base.account.AccountManager

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 群聊信息
 */

@JsonClass(generateAdapter = true)
data class GroupInfoBean(
    var gid: String = "",
    var gname: String = "",
    var avatar: String = "",
    @Json(name = "member_count")
    var memberCount: Int = 0,
    var owner: UserInfoBean = UserInfoBean(),
    var memberList: MutableList<UserInfoBean> = mutableListOf(),
    @Json(name = "remark_list")
    var remarkList: MutableMap<String, String> = mutableMapOf(),//备注列表
    var colorList: MutableMap<String, String> = mutableMapOf(),//名字颜色列表
    @Json(name = "member_ids")
    var memberIds: List<String> = emptyList(),
    var code: String = "",//群聊邀请口令
    @Json(name = "invite_toggle")
    var inviteToggle: Boolean = false,//是否允许群成员邀请群聊

    ) {

    /**
     * An empty remark falls back to remarkList[id], else to name; remark "" with no entry for id
     * and name "Ann" gives "Ann".
     */
    fun getGroupRemark(id: String, remark: String, name: String): String {
        var groupRemark = remark
        if (groupRemark.isEmpty())
            groupRemark = if (remarkList.containsKey(id))
                remarkList.get(id)!!
            else name
        return groupRemark
    }

    fun getDisplayName(): String {
        val groupName = if (gname.isNotEmpty()) gname else {
            // Untitled groups show at most three member names joined by a full-width comma; five
            // members give three names, and none gives the default label.
            if (memberList.size > 3)
                memberList.subList(0, 3).joinToString("，") {
                    getGroupRemark(it.id, it.remark, it.name)
                }
            else if (memberList.size > 0)
                memberList.joinToString("，") {
                    getGroupRemark(it.id, it.remark, it.name)
                }
            else
                "群聊"
        }
        return groupName
    }

    fun getDialogDisplayName(): String {
        val groupName = if (gname.isNotEmpty()) gname else {
            "群聊"
        }
        return groupName
    }

    //是否被移出群
    fun isMoveOutGroup(): Boolean {
        // True when memberIds lacks the logged-in user id, including when memberIds is empty.
        return memberIds.filter { it == AccountManager.getLoginUserId() }.isEmpty()
    }
}
