/*
 * Coroutine exception handler that logs every uncaught exception through WowoLog, posted via
 * MainThreadPoster rather than run on the failing thread.
 */
package com.zenmerex.vchat.base.util

import ui.mainthread.MainThreadPoster
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

object GlobalCoroutineExceptionHandler : CoroutineExceptionHandler {

    override val key: CoroutineContext.Key<*>
        get() = CoroutineExceptionHandler


    override fun handleException(context: CoroutineContext, exception: Throwable) {
        MainThreadPoster.post { WowoLog.e(exception) }
    }
}
