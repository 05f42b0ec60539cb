/*
 * Runs a block on the main dispatcher after a delay, inside a lifecycle scope, so the pending call
 * is cancelled with that lifecycle.
 */
package com.zenmerex.vchat.base.util.task

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Returns null and never runs the block when no lifecycle owner is found for the view.
 */
fun View.delayOnLifecycle(delayMillis: Long, block: () -> Unit): Job? {
    return findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
        delay(delayMillis)
        block.invoke()
    }
}

fun LifecycleOwner.delayOnLifecycle(delayMillis: Long, block: () -> Unit): Job {
    return lifecycleScope.launch(Dispatchers.Main) {
        delay(delayMillis)
        block.invoke()
    }
}
