package com.zenmerex.vchat.base.bean.result.event

/**
 * Content is read once through getContentIfNotHandled; peekContent ignores the handled flag.
 */
open class WEvent<out T>(private val content: T) {

    /**
     * 判断是否已经处理过
     */
    var hasBeenHandled = false
        private set

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            // Set before returning so any later call, from any observer, gets null.
            hasBeenHandled = true
            content
        }
    }

    /**
     * Returns the content, even if it's already been handled.
     */
    fun peekContent(): T = content
}
