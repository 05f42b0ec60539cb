@file:JvmName("EspressoIdlingResourceKt")

package com.zenmerex.vchat.base.util

/**
 * Marks the app busy for the duration of the block; the finally ensures the counter is released
 * even when the block throws.
 */
inline fun <T> wrapEspressoIdlingResource(function: () -> T): T {
    EspressoIdlingResource.increment() // Set app as busy.
    try {
        return function()
    } finally {
        EspressoIdlingResource.decrement() // Set app as idle.
    }
}
