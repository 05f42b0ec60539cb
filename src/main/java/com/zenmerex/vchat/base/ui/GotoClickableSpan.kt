/*
 * A clickable text span that passes its gotoStr to WowoKit's goto executor, if one is set, with an
 * activity: the widget's own context when that is an AppCompatActivity, otherwise the top activity
 * from ActivityLifecycleMonitor. Subclasses pick the color, and no underline is drawn.
 */
package com.zenmerex.vchat.base.ui

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.zenmerex.vchat.base.ActivityLifecycleMonitor
import com.zenmerex.vchat.base.WowoKit

abstract class GotoClickableSpan(var gotoStr: String) : ClickableSpan() {
    override fun onClick(widget: View) {
        if (widget.context is AppCompatActivity) {
            WowoKit.gotoExecutor?.goto(widget.context as AppCompatActivity, gotoStr)
        } else {
            WowoKit.gotoExecutor?.goto(
                ActivityLifecycleMonitor.getTopActivity() as AppCompatActivity, gotoStr
            )
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = clickTextColor
        ds.isUnderlineText = false
    }

    abstract val clickTextColor: Int
}
