/*
 * Holds the shape of the JSON reply decoded in GotoRequestHelper. Fields absent from the JSON keep
 * their defaults, so a reply without ec reads as -1 and falls to result's else branch.
 */
package com.zenmerex.vchat.utils.go

import com.zenmerex.vchat.base.bean.ErrorCommand

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter maps the snake_case keys to the gee fields.
 */
@JsonClass(generateAdapter = true)
data class GotoResponse(
        // Specifies the error code, -1 means unknown error
        val ec: Int = -1,
        // Error message
        val em: String = "WResponse==UnKnown",
        // Command carried by the error
        val ecmd: ErrorCommand? = null,
        //人机验证id
        @Json(name = "gee_verify")
        val geeVerify: String = "",
        //人机验证token
        @Json(name = "gee_token")
        val geeToken: String = "",
)
