/*
 * Pairs a Long distance with an Int gender code, both defaulting to zero.
 */
package com.zenmerex.vchat.base.data

data class MatchParams(val distance: Long = 0L, val gender: Int = 0)
