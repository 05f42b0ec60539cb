/*
 * setValue raises pending before delivery, and the first wrapped observer that runs clears it, so
 * each value reaches only one observer. LiveData routes postValue through setValue on the main
 * thread, so posted values follow the same rule.
 */
package com.zenmerex.vchat.base.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData for one-off events: a value set once reaches one observer once, and is not replayed to
 * an observer that subscribes later or again after a configuration change.
 */
open class LiveDataEvent<T> : LiveData<T>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    override fun setValue(value: T) {
        pending.set(true)
        super.setValue(value)
    }
}

class MutableLiveDataEvent<T> : LiveDataEvent<T>() {
    public override fun setValue(value: T) {
        super.setValue(value)
    }

    public override fun postValue(value: T) {
        super.postValue(value)
    }
}
