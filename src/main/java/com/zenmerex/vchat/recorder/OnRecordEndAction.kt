/*
 * Zero-argument function that does nothing, usable as a default end-of-recording action.
 */
package com.zenmerex.vchat.recorder

object OnRecordEndAction : () -> Unit {
    override fun invoke() = Unit
}
