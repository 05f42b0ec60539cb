/*
 * Builds a form map from the login profile fields and submits it as user info.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun submitUserInfo(param: LoginParam) =
    WRetrofitClient.service.submitUserInfo(hashMapOf<String, String>().apply {
        // Optional fields are put only when non-empty, so blank ones never reach the request.
        if (!param.kkId.isNullOrEmpty())
            put("oid", param.kkId)
        if (!param.avatarGuid.isNullOrEmpty())
            put("avatar", param.avatarGuid!!)
        if (!param.nickName.isNullOrEmpty())
            put("name", param.nickName!!)
        // These fields and the introduction, sent as "instruction", are always put.
        put("job", param.job)
        put("job_title", param.jobTitle)
        put("company", param.company)
        put("school", param.school)
        if (!param.imgDesc.isNullOrEmpty())
            put("img_desc", param.imgDesc!!)
        put("instruction", param.introduction)
        if (param.gender.isNotEmpty())
            put("gender", param.gender)

        // A birthday of zero or less is left out.
        if (param.birthday > 0) {
            put("birthday", param.birthday.toString())
        }
    })
