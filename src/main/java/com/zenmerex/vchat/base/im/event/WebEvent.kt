/*
 * Wraps a single name string in an immutable value that compares equal by content.
 */
package com.zenmerex.vchat.base.im.event

data class WebEvent(val name: String)
