/*
 * Carries a refusal message and a display form, which is one of the three constants below.
 */
package com.zenmerex.vchat.album.internal.entity

/**
 * Why an item can't be picked, and how to tell the user (TOAST, DIALOG or NONE).
 */
class IncapableCause(val form: Int, val message: String) {
    companion object {
        const val TOAST = 0
        const val DIALOG = 1
        const val NONE = 2
    }
}
