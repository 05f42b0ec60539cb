/*
 * Submits the invite code; apply saves the raw response under a fixed key and still returns that
 * response.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun submitInviteCode(param: SubmitInviteParams) =
    WRetrofitClient.service.submitInviteCode(param.code).apply {
        ResponseHelper.saveOriginResponse("key_submit_invite_code", this)
    }
