/*
 * Data class holding a single Boolean success flag, so instances are compared by value.
 */
package com.zenmerex.vchat.base.event.follow

data class NewFansEvent(val success: Boolean)
