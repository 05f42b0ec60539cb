/*
 * Shows a centred dialog after a label is lit, filled from a FeedPublishResultDialog. showDialog
 * builds the dialog, sets data, then shows it. onCreateView inflates the binding before calling
 * super, and bindView fills the views through initView. onStart sets the window size, dim and
 * background.
 */
package com.zenmerex.vchat.label.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.zenmerex.vchat.base.bean.network.feed.FeedPublishResultDialog
import com.zenmerex.vchat.base.ui.BaseActivity
import com.zenmerex.vchat.base.ui.dialog.base.BaseDialogFragment
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.DialogLightLabelBinding
import com.zenmerex.vchat.utils.dp
import com.zenmerex.vchat.utils.go.GotoExecutor

class LightLabelDialog: BaseDialogFragment() {

    companion object {

        /**
         * Any exception thrown by show is caught and logged, so a failed show leaves the caller
         * running with no dialog on screen.
         */
        fun showDialog(feedPublishResultDialog: FeedPublishResultDialog, fragmentManager: FragmentManager) {
            LightLabelDialog().also {
                it.data = feedPublishResultDialog
            }.apply {
                try {
                    show(fragmentManager)
                } catch (e: Exception) {
                    WowoLog.i(e)
                }
            }
        }

    }

    /**
     * When data is null, initView skips every field and the button, and only the close action gets
     * wired.
     */
    private var data: FeedPublishResultDialog? = null

    private lateinit var binding: DialogLightLabelBinding


    /**
     * getDialogView reads the lateinit binding, so it works only after onCreateView has inflated
     * it.
     */
    override fun getDialogView(): View = binding.root

    /**
     * Returns 0 because the view comes from the view binding, not from a layout resource.
     */
    override fun getLayoutRes(): Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is assigned before super.onCreateView runs, so it already exists if the base
        // class reads getDialogView during that call.
        binding = DialogLightLabelBinding.inflate(inflater)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun initView() {
        binding.rootView.setRadius(25.dp)
        binding.lightImageBackground.setRadius(45.dp)
        binding.lightBtn.setRadius(30.dp)
        data?.let {
            binding.apply {
                lightName.text = "· ${it.title} ·"
                lightImage.load(it.icon)
                // passLabelCount is placed directly into the message text.
                lightInfo.text = "这是你点亮的第 ${it.passLabelCount} 个标签"
                lightBtn.text = it.btnText.toString()
                lightBtn.setSafeOnClickListener {
                    (activity as? BaseActivity<*>)?.let { act ->
                        GotoExecutor.goto(act, data?.btn_goto ?: "")
                        dismiss()
                    }
                }
            }
        }
        binding.lightClose.setSafeOnClickListener {
            dismiss()
        }
    }

    override fun bindView(view: View) {
        initView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // The window fills the width, sizes its height to the content, dims the screen behind
            // it lightly, and uses a transparent background so the rounded corners of rootView
            // show.
            attributes?.dimAmount = 0.2f
            setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
