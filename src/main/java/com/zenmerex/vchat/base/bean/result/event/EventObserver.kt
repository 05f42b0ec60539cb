/*
 * Passes each observed WEvent's content to the callback only if no caller has taken it before.
 */
package com.zenmerex.vchat.base.bean.result.event

import androidx.lifecycle.Observer

class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<WEvent<T>> {
    override fun onChanged(event: WEvent<T>) {
        event?.getContentIfNotHandled()?.let {
            onEventUnhandledContent(it)
        }
    }
}
