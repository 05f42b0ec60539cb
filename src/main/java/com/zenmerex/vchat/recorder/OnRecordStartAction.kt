/*
 * Zero-argument function that does nothing, usable as a default start-of-recording action.
 */
package com.zenmerex.vchat.recorder

object OnRecordStartAction : () -> Unit {
    override fun invoke() = Unit
}
