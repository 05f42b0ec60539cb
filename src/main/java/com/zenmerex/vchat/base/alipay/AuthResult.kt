/*
 * Fills every field once in the constructor from the raw answer map, so all values are fixed
 * afterwards and only readable from outside; a null map leaves every field null.
 */
package com.zenmerex.vchat.base.alipay

/**
 * The Alipay SDK's authV2 answer: resultStatus, memo and a result string of key=value pairs
 * joined by "&" (result_code, auth_code, alipay_open_id); removeBrackets strips the quotes
 * around each value.
 */
class AuthResult(rawResult: Map<String, String>?, removeBrackets: Boolean) {
    val resultStatus: String? = rawResult?.get("resultStatus")
    val result: String? = rawResult?.get("result")
    val memo: String? = rawResult?.get("memo")
    var resultCode: String? = null
        private set
    var authCode: String? = null
        private set
    var alipayOpenId: String? = null
        private set

    init {
        result?.split("&")?.forEach {
            // The key is the text before the first "=" and the value is everything after it, or
            // empty when a pair has no "="; with removeBrackets a quoted value such as "200" loses
            // its quotes, and a repeated key keeps its last value.
            val value = it.substringAfter("=", "").let { v -> if (removeBrackets) v.removeSurrounding("\"") else v }
            when (it.substringBefore("=")) {
                "result_code" -> resultCode = value
                "auth_code" -> authCode = value
                "alipay_open_id" -> alipayOpenId = value
            }
        }
    }

    override fun toString(): String =
        "authCode={$authCode}; resultStatus={$resultStatus}; memo={$memo}; result={$result}"
}
