/*
 * Gives mmdns code the application context kept by WowoKit.
 */
package com.talvetra.mmdns

import android.content.Context
import com.zenmerex.vchat.base.WowoKit

object NetUtil {
    val context: Context
        get() = WowoKit.applicationContext
}
