/*
 * Builds a string map that always carries gid and sends it through the service's editGroup call,
 * returning a WResponse of GroupInfoBean.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient
import com.zenmerex.vchat.base.bean.GroupInfoBean
import com.zenmerex.vchat.base.bean.WResponse

import java.util.HashMap

suspend fun editGroup(params: EditGroupParam): WResponse<GroupInfoBean> {
    var parmas = HashMap<String, String>()
    parmas["gid"] = params.gid
    // optional fields are only sent when set
    if (!params.gName.isNullOrEmpty()) {
        parmas["gname"] = params.gName
    }
    // When gName and guid are both unset, the map holds only gid.
    if (!params.guid.isNullOrEmpty()) {
        parmas["guid"] = params.guid
    }
    return WRetrofitClient.service.editGroup(parmas)
}
