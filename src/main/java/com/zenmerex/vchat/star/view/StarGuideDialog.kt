/*
 * Shows a guide dialog whose main button opens StarGuideActivity and whose close button only
 * dismisses it. showDialog creates and shows the dialog, then calls
 * StarInitHelper.showGuideDialog. onCreateView fills binding before handing off to the base class,
 * and getDialogView and bindView both read it. onStart then sets the window's size, dim and
 * transparent background.
 */
package com.zenmerex.vchat.star.view

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.zenmerex.vchat.base.ui.dialog.base.BaseDialogFragment
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.DialogStarGuideBinding
import com.zenmerex.vchat.star.StarInitHelper
import com.zenmerex.vchat.utils.dp

class StarGuideDialog : BaseDialogFragment() {

    companion object {
        fun showDialog(fragmentManager: FragmentManager) {
            StarGuideDialog().let {
                try {
                    it.show(fragmentManager)
                    // Runs only if show did not throw, because both calls sit in the same try
                    // block.
                    StarInitHelper.showGuideDialog()
                } catch (e: Exception) {
                    // Any failure is logged and swallowed, so the caller gets no sign that the
                    // dialog was not shown.
                    WowoLog.i(e)
                }
            }
        }
    }

    /**
     * A lateinit assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogStarGuideBinding

    private fun initView() {
        binding.rootView.setRadius(20.dp)
        binding.guideBtn.setRadius(30.dp)

        binding.guideBtn.setSafeOnClickListener {
            startActivity(Intent(activity, StarGuideActivity::class.java))
            dismiss()
        }
        binding.guideClose.setSafeOnClickListener {
            dismiss()
        }
    }

    override fun bindView(view: View) {
        initView()
    }

    override fun getDialogView(): View? {
        return binding.root

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent; the base onCreateView runs only after binding exists.
        binding = DialogStarGuideBinding.inflate(inflater)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.attributes?.apply {
            dimAmount = 0.2f// 背景灰度值
        }
        // The dialog fills the screen width, and its height follows the content.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // ColorDrawable(0) is fully transparent, so only the rounded rootView is visible.
        window?.setBackgroundDrawable(ColorDrawable(0));
        // isCancelableOutside always returns false, so the back key does not cancel the dialog.
        dialog?.setCancelable(isCancelableOutside)
    }

    override fun getLayoutRes(): Int {
        // No layout id is given here; the view comes from the binding through getDialogView.
        return 0
    }


    /**
     * The getter is fixed at false, and the setter ignores any value assigned to it.
     */
    override var isCancelableOutside: Boolean
        get() = false
        set(value) {}
}
