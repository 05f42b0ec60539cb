/*
 * Holds one bitmap together with its integer index as an immutable value.
 */
package com.zenmerex.vchat.star.video

import android.graphics.Bitmap

data class Frame(val bitmap: Bitmap, val index: Int)
