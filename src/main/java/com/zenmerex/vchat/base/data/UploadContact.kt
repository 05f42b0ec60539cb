package com.zenmerex.vchat.base.data

/**
 * Both fields default to empty strings.
 */
data class UploadContact(
    val d:String = "",
    val iv:String = ""
)
