/*
 * Sizes grid columns: a 1080px screen with expectedSize 360 gives 3, and a null context gives 1.
 */
package com.zenmerex.vchat.album.internal.utils

import android.content.Context

object UIUtils {

    /** How many columns of about [expectedSize] pixels fit the screen width; at least one. */
    @JvmStatic
    fun spanCount(context: Context?, expectedSize: Int): Int {
        val screenWidth = context?.resources?.displayMetrics?.widthPixels ?: 0
        return (screenWidth / expectedSize).coerceAtLeast(1)
    }
}
