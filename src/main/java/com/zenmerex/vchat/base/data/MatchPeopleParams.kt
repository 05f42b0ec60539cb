/*
 * Holds a single Int gender code, which is zero when not supplied.
 */
package com.zenmerex.vchat.base.data

data class MatchPeopleParams(val gender: Int = 0)
