/*
 * Holds d and iv strings, and uploadContact passes them by position to the shared client service.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

data class UploadContact(
    val d:String = "",
    val iv:String = ""
)

/** 上传通讯录（数据与 iv）。 */
suspend fun uploadContact(contact: UploadContact) = WRetrofitClient.service.uploadContact(contact.d, contact.iv)
