/*
 * A bottom-sheet-style prompt that shows a title, icon, message and one action button from a
 * WithdrawDialogBean. Callers go through showDialog, which stores the bean on a new instance
 * before showing it, so the bean is in place when bindView runs initView. onCreateView inflates
 * the binding and then defers to the base dialog. onStart sets up the window once it exists.
 * Tapping the button passes the bean's goto target to GotoExecutor and closes the dialog.
 */
package com.zenmerex.vchat.wallet

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.zenmerex.vchat.base.bean.network.wallet.WithdrawDialogBean
import com.zenmerex.vchat.base.ui.dialog.base.BaseDialogFragment
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.DialogVoteResultBinding
import com.zenmerex.vchat.utils.getDp
import com.zenmerex.vchat.utils.go.GotoExecutor

class WithdrawDialog : BaseDialogFragment() {

    /**
     * Set only by showDialog; every read in initView falls back when it is null.
     */
    private var bean: WithdrawDialogBean? = null

    private lateinit var binding: DialogVoteResultBinding
    override fun getDialogView(): View = binding.root

    override fun getLayoutRes(): Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // getDialogView reads binding, so binding must be assigned before the base class builds
        // the view. Reading an unset lateinit throws.
        binding = DialogVoteResultBinding.inflate(inflater)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun initView() {
        binding.rootView.setRadius(getDp(15))
        binding.voteBtn.setRadius(getDp(25))
        // Title and icon fall back to an empty string. Button text and content are set straight
        // from the bean and may be null.
        binding.title.text = bean?.title ?: ""
        binding.image.load(bean?.icon ?: "")
        binding.voteBtn.text = bean?.btnText
        binding.info.text = bean?.content
        binding.subInfo.visibility = View.GONE
        // The navigation only runs when the host is an AppCompatActivity. The dismiss below runs
        // in every case.
        binding.voteBtn.setSafeOnClickListener {
            (activity as? AppCompatActivity)?.let {
                GotoExecutor.goto(it, bean?.btnGoto ?: "")
            }
            dismiss()
        }
    }

    override fun bindView(view: View) {
        initView()
    }

    companion object {
        fun showDialog(bean: WithdrawDialogBean, fragmentManager: FragmentManager) {
            WithdrawDialog().apply {
                this.bean = bean
            }.run {
                // Any exception from show is logged at info level instead of crashing the caller;
                // in that case no dialog appears.
                try {
                    show(fragmentManager)
                } catch (e: Exception) {
                    WowoLog.i(e)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The window only exists once the dialog has started. It is made full width, sized to its
        // content, with a light 0.2 dim. Its background is transparent so the rounded corners of
        // rootView show.
        dialog?.window?.apply {
            attributes?.dimAmount = 0.2f
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
