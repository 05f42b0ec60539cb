/*
 * Exception carrying the failed WResponse alongside its message.
 */
package com.zenmerex.vchat.base.bean.result

import com.zenmerex.vchat.base.bean.WResponse

class ErrorException(response: WResponse<out Any?>, message: String) : Exception(message) {

    /**
     * The unchecked cast only widens the type argument; because generics are erased, it never
     * fails at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    val response: WResponse<Any?> = response as WResponse<Any?>
}
