package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

/**
 * Any other chat type sends neither id, so only the switch value goes out.
 */
suspend fun setMessageQuiet(params: SetMessageQuietParam) =
    WRetrofitClient.service.setMessageQuiet(hashMapOf<String, String>().apply {
        // chat type 1 is addressed by remote id, chat type 2 by group id
        if (params.chatType == 1) {
            put("remoteid", params.remoteid)
        } else if (params.chatType == 2) {
            put("gid", params.remoteid)
        }
        put("switch", params.switch.toString())
    })
