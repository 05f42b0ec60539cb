/*
 * Holds a push switch value as an Int, defaulting to 1.
 */
package com.zenmerex.vchat.base.data

data class ReportPushSwitchParams(val switch: Int = 1)
