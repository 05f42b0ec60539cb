/*
 * Data class holding one Boolean success result, so instances are compared by value.
 */
package com.zenmerex.vchat.base.event.invite

data class InviteResultEvent(val success: Boolean)
