/*
 * Sealed outcome of requesting a verification code: TikTok holds data, Enable an exception,
 * Disable nothing.
 */
package com.zenmerex.vchat.base.bean.result.event.login

/**
 * 获取验证码
 */
sealed class EVGetPhoneCode<out T> {
    data class TikTok<out T>(val data: T) : EVGetPhoneCode<T>()
    data class Enable(val exception: Exception) : EVGetPhoneCode<Nothing>()
    object Disable : EVGetPhoneCode<Nothing>()

    override fun toString(): String {
        /**
         * Enable and Disable both print as "Enable"; TikTok shows its data.
         */
        return when (this) {
            is TikTok<*> -> "Success[data=$data]"
            is Enable,
            is Disable-> "Enable"
        }
    }
}
