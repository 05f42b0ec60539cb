package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient
import com.zenmerex.vchat.base.bean.WResponse
import com.zenmerex.vchat.base.bean.network.EmptyData

suspend fun poke(params: PokeParams): WResponse<EmptyData> {
    val map = HashMap<String,String>()
    // type 1 pokes a user, type 2 a group; other values send no type
    if (params.type == 1) {
        map["type"] = "user"
    } else if (params.type == 2) {
        map["type"] = "group"
    }
    // chat_id is always sent, even when type is omitted.
    map["chat_id"] = params.chatId
    return WRetrofitClient.service.poke(map)
}
