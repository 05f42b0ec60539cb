/*
 * Data class with one Boolean success field; two instances are equal when their flags match.
 */
package com.zenmerex.vchat.base.event.follow

data class ReadFansEvent(val success: Boolean)
