/*
 * Holds a setting key and version, defaulting to empty and zero.
 */
package com.zenmerex.vchat.base.data

data class ReadSettingGotoParams(val key: String = "", val version: Int = 0)
