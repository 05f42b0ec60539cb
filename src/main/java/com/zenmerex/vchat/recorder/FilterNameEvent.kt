package com.zenmerex.vchat.recorder

/**
 * The filter name to flash over the preview and the direction it slides out to.
 */
data class FilterNameEvent(val goRight: Boolean, val filterName: String)
