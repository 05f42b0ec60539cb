/*
 * Data class with one Boolean success flag, so instances are compared by value.
 */
package com.zenmerex.vchat.base.event.follow

data class FollowEvent(val success: Boolean)
