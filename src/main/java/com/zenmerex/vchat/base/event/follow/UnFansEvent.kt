/*
 * Data class holding one user identifier string, so instances are compared by value.
 */
package com.zenmerex.vchat.base.event.follow

data class UnFansEvent(val userId: String)
