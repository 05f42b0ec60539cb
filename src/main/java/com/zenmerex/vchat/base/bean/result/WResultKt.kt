@file:JvmName("WResultKt")

package com.zenmerex.vchat.base.bean.result

/**
 * 验证状态
 */
val WResult<*>.succeeded: Boolean get() = this is WResult.Success && data != null

/**
 * 获取: val/var name: Type get() = successOr(default)
 */
fun <T> WResult<T>.successOr(fallback: T): T = (this as? WResult.Success<T>)?.data ?: fallback
