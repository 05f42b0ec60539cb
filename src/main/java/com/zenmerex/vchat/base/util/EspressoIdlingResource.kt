/*
 * Keeps one shared busy counter for test idling; decrement is skipped once the resource reports
 * idle, so surplus calls are ignored.
 */
package com.zenmerex.vchat.base.util

object EspressoIdlingResource {
    private const val RESOURCE = "GLOBAL"

    @JvmField
    val countingIdlingResource = SimpleCountingIdlingResource(RESOURCE)
    fun increment() {
        countingIdlingResource.increment()
    }

    fun decrement() {
        if (!countingIdlingResource.isIdleNow) {
            countingIdlingResource.decrement()
        }
    }
}
