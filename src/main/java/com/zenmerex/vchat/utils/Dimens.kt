/*
 * Converts dp to pixels with the system display density, and passes through the status bar height
 * and screen sizes from the base module.
 */
package com.zenmerex.vchat.utils

import android.content.res.Resources
import com.zenmerex.vchat.base.screenHeight
import com.zenmerex.vchat.base.screenWidth
import com.zenmerex.vchat.base.statusBarHeight

/** dp to pixels with the display's density. */
fun getDp(value: Number): Int = (value.toFloat() * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/**
 * The JvmName keeps this from clashing with the top-level getDp(Number), which compiles to the
 * same static signature. For example, 10 at density 2.75 gives 27.5 + 0.5 = 28.
 */
@JvmName("numberGetDp")
fun Number.getDp(): Int = getDp(this)

val Number.getDp: Int get() = getDp(this)

/**
 * This getter would also compile to getDp(Number), hence its own JvmName.
 */
val Number.dp: Int @JvmName("numberDp") get() = getDp(this)

fun getStatusBarHeight(): Int = statusBarHeight

fun getScreenWidth(): Int = screenWidth

fun getScreenHeight(): Int = screenHeight
