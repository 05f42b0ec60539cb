/*
 * Immutable value holding a finished-rendering flag and a path, both with defaults.
 */
package com.zenmerex.vchat.recorder

data class ShootingBean(
    val isRendFinish:Boolean = false,
    val path:String = "",
)
