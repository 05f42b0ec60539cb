/*
 * Contract for showing a view at a window rectangle, then moving, scaling and finishing it.
 */
package com.zenmerex.vchat.widget.drag

import android.graphics.Rect
import android.view.View

interface IDragShowView
{
    fun showView(view: View?, windowLocation: Rect)
    fun updateLocation(scale: Float, offsetX: Int, offsetY: Int)
    fun onDragEnd(onEnd: () -> Unit)
}
