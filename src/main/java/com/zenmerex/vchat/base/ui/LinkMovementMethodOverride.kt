/*
 * Finds the clickable span under a touch by mapping the touch point through the TextView's layout
 * to a character offset.
 */
package com.zenmerex.vchat.base.ui

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * Touch listener for a TextView with clickable spans: a tap on a span runs its click and consumes
 * the touch; a touch anywhere else is left to the view's parent (the row click).
 */
class LinkMovementMethodOverride : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val widget = v as? TextView ?: return false
        val text = widget.text as? Spanned ?: return false
        val action = event.action
        // Only down and up are examined; moves, cancels and other actions always go on to the
        // parent.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) return false
        val layout = widget.layout ?: return false
        // Padding and scroll are applied so the point is in the layout's text coordinates.
        val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
        val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
        val line = layout.getLineForVertical(y)
        val offset = layout.getOffsetForHorizontal(line, x.toFloat())
        val link = text.getSpans(offset, offset, ClickableSpan::class.java)
        if (link.isEmpty()) return false
        if (action == MotionEvent.ACTION_UP) link[0].onClick(widget)
        // Down is consumed over a span as well, so the row does not react to a tap that lands on a
        // link; the click itself runs only on up, and only for the first span found.
        return true
    }
}
