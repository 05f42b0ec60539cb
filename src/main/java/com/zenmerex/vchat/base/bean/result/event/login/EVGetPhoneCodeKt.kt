package com.zenmerex.vchat.base.bean.result.event.login

/**
 * `true` if this is of type [EVGetPhoneCode.TikTok] & holds non-null [EVGetPhoneCode.TikTok.data].
 */
val EVGetPhoneCode<*>.succeeded
    get() = this is EVGetPhoneCode.TikTok && data != null

/**
 * Returns the non-null [EVGetPhoneCode.TikTok.data] if this is a [EVGetPhoneCode.TikTok],
 * otherwise [fallback].
 */
inline fun <T> EVGetPhoneCode<T>.successOr(fallback: T): T {
    // A TikTok holding null data also yields fallback, not null.
    return (this as? EVGetPhoneCode.TikTok)?.data ?: fallback
}
