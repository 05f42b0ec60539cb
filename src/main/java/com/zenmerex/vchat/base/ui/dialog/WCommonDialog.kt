/*
 * Shows a two-button confirm dialog with a title and an optional message. Everything is built in
 * init. Clicks are forwarded to a listener that setListener supplies later. The buttons do not
 * dismiss the dialog, so the listener must.
 */
package com.zenmerex.vchat.base.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.TextView
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener

class WCommonDialog(context: Context, titleStr: String, messageStr: String) : Dialog(context, R.style.AppTheme_Light_FullScreenDialogAct) {

    private var title: TextView? = null
    private var message: TextView? = null
    private var sure: TextView? = null
    private var cancle: TextView? = null
    private var listener: onClickListener? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.layout_ws_common_dialog)
        // With cancelling off, neither the back key nor a touch outside closes the dialog; only
        // listener code can.
        setCancelable(false)
        title = findViewById<View>(R.id.title) as TextView?
        message = findViewById<View>(R.id.message) as TextView?
        sure = findViewById<View>(R.id.sure) as TextView?
        cancle = findViewById<View>(R.id.cancle) as TextView?

        val window = window
        val lp = window!!.attributes
        // The dialog is as wide as the screen less UIUtils.dipToPx(60F), e.g. 1080 minus 180 gives
        // 900 if that call returns 180.
        lp.width = UIUtils.getScreenWidth() - UIUtils.dipToPx(60F)
        window.attributes = lp
        window.setWindowAnimations(R.style.citycard_dialog_style)
        title?.text = titleStr
        // An empty message hides its view, leaving just the title and buttons.
        message?.visibility = if (messageStr.isEmpty()) View.GONE else View.VISIBLE
        message?.text = messageStr
        // The lambdas read listener when clicked, so clicks before setListener do nothing.
        sure?.setSafeOnClickListener { listener?.sure() }
        cancle?.setSafeOnClickListener { listener?.cancle() }
    }


    /**
     * The left text goes on the cancle button and the right text on the sure button.
     */
    fun setButtonText(leftStr: String, rightStr: String) {
        sure?.text = rightStr
        cancle?.text = leftStr
    }

    fun setListener(listener: onClickListener) {
        this.listener = listener
    }

    interface onClickListener {
        fun sure()
        fun cancle()
    }

}
