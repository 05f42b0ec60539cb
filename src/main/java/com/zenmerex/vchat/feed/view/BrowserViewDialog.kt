/*
 * Shows a full-screen dialog that touches outside cannot cancel, with its content taken from a
 * view binding and laid out behind the system bars. onCreateView inflates the binding,
 * getDialogView returns that binding's root to the base class, and bindView runs the setup steps
 * in a fixed order.
 */
package com.zenmerex.vchat.feed.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.ui.dialog.base.BaseDialogFragment
import com.zenmerex.vchat.databinding.ActivityBrowserViewBinding

class BrowserViewDialog : BaseDialogFragment() {

    override var isCancelableOutside = false

    override var dialogWidth = ViewGroup.LayoutParams.MATCH_PARENT
    override var dialogHeight = ViewGroup.LayoutParams.MATCH_PARENT

    lateinit var binding: ActivityBrowserViewBinding
    override fun bindView(view: View) {
        initView()
        initEvent()
        observeData()
    }

    override fun getDialogView(): View = binding.root

    override fun getTheme(): Int = R.style.TransparentFullScreenDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        if (window != null) {
            val decorView = window.decorView
            // These flags lay the content out behind the status bar, and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window draw the bar backgrounds itself.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        return dialog
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is assigned before super.onCreateView because getDialogView reads the
        // lateinit binding, which would throw if it were read before assignment.
        binding = ActivityBrowserViewBinding.inflate(inflater)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun initEvent() {
    }

    private fun initView() {

    }

    private fun observeData() {
    }
    override fun getLayoutRes(): Int = 0
}
