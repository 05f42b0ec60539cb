/*
 * Holds a spam flag, a result string and a scene, defaulting to false and empty.
 */
package com.zenmerex.vchat.base.util

data class DetectResult(
    val isSpam: Boolean = false,
    val resultString: String = "",
    val scene: String = ""
)
