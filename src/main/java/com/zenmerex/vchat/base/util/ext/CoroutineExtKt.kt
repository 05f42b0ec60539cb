/*
 * Launches coroutines with GlobalCoroutineExceptionHandler added to their context. The scope-first
 * overload always uses the default start.
 */
package com.zenmerex.vchat.base.util.ext

import com.zenmerex.vchat.base.util.GlobalCoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The handler is on the right of +, so it replaces any exception handler the caller passes in
 * context.
 */
fun CoroutineScope.launchX(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job = this.launch(context + GlobalCoroutineExceptionHandler, start, block)

/** [launchX] with the scope passed first, as view models call it. */
fun launchX(
    scope: CoroutineScope,
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit
): Job = scope.launchX(context, block = block)
