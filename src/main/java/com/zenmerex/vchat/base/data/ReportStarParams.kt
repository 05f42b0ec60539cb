/*
 * Holds a single Int open value, which has no default.
 */
package com.zenmerex.vchat.base.data

data class ReportStarParams(val open: Int)
