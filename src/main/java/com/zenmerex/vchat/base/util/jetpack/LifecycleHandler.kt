/*
 * A Handler on the given looper, the main one by default, that registers with the owner's
 * lifecycle and drops all pending work on destroy; with a null owner it never registers.
 */
package com.zenmerex.vchat.base.util.jetpack

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

class LifecycleHandler(
    private val lifecycleOwner: LifecycleOwner?,
    looper: Looper = Looper.getMainLooper()
) : Handler(looper), LifecycleObserver{
    init {
        lifecycleOwner ?.lifecycle ?.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(){
        // The null token clears every pending callback and message, so nothing posted runs after
        // the owner is destroyed.
        removeCallbacksAndMessages(null)
        lifecycleOwner ?.lifecycle ?.removeObserver(this)
    }
}
