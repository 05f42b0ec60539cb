/*
 * Builds its content in code: a dimmed vertical box holding a spinner and a text line, on a
 * transparent window without a title.
 */
package com.zenmerex.vchat.base.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** The loading dialog: a spinner with an optional line of text. */
class WProcessDialog(context: Context) : Dialog(context) {
    private val textView = TextView(context).apply {
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
    }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // 16dp converted to pixels with the screen density, for example 32px at density 2.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(0x99000000.toInt())
            addView(ProgressBar(context))
            addView(textView)
        })
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCanceledOnTouchOutside(false)
    }

    /**
     * The plain show() shows no text and lets the back key close the dialog.
     */
    override fun show() {
        show("", false)
    }

    /** shieldBack: the back key does not close the dialog. */
    fun show(text: String, shieldBack: Boolean) {
        textView.text = text
        // Empty text hides the line, so the spinner stands alone in the centre.
        textView.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        // Set on every show, so each call decides the back-key behaviour anew.
        setCancelable(!shieldBack)
        super.show()
    }
}
