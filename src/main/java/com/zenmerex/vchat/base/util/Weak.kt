package com.zenmerex.vchat.base.util

import java.lang.ref.WeakReference
import kotlin.reflect.KProperty

/**
 * Property delegate that holds its value through a WeakReference, so the getter returns null once
 * the object is collected.
 */
class Weak<T : Any>(initializer: () -> T?) {
    constructor() : this({ null })

    var weakReference = WeakReference<T>(initializer.invoke())

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        return weakReference.get()
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        weakReference = WeakReference(value)
    }
}
