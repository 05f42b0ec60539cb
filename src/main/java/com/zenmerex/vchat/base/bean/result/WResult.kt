/*
 * Represents page operation state as Success, Error, Loading or None, and doubles as a one-shot
 * event: getContentIfNotHandled hands the instance out once, while peekContent always returns it.
 */
package com.zenmerex.vchat.base.bean.result

/**
 * 定义页面的操作
 */
sealed class WResult<out R> {

    data class Success<out T>(val data: T, val message: String = "") : WResult<T>()
    data class Error(val exception: Exception) : WResult<Nothing>()
    /**
     * The default timestamp usually makes each new Loading unequal to the previous one, since data
     * class equality compares time.
     */
    data class Loading(val time: Long = System.currentTimeMillis()) : WResult<Nothing>()
    /**
     * None is a plain class, so two separate instances are never equal.
     */
    class None : WResult<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
            is Loading -> "Loading"
            is None -> "None"
        }
    }
    /**
     * 在[WResult]初始化后，第一次调用时返回它包装的内容，否则返回 null
     * 在这方面，它表现得像一个泛型事件包装器。
     */
    var hasBeenHandled = false
        private set // Allow external read but not write

    /**
     * 返回内容并防止其被使用
     */
    fun getContentIfNotHandled(): WResult<R>? {
        return if (hasBeenHandled) {
            null
        } else {
            // The flag is set before returning, so any later call on the same instance gets null.
            hasBeenHandled = true
            this
        }
    }

    /**
     * 返回内容，即使它已被处理。
     */
    fun peekContent(): WResult<R> = this
}
