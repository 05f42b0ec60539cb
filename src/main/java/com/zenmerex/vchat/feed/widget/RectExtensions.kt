/*
 * Helpers for RectF: overlap uses the framework check, where touching edges don't count, and
 * adjacency uses exact edge equality.
 */
package com.zenmerex.vchat.feed.widget

import android.graphics.RectF

fun RectF.intersects(rect: RectF) = intersects(rect.left, rect.top, rect.right, rect.bottom)
fun RectF.isAdjacentTo(rect: RectF) =
    right == rect.left || top == rect.bottom || left == rect.right || bottom == rect.top
