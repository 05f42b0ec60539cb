/*
 * Shows a rounded vote-result dialog whose text, icon and button all come from a CreateVoteBean.
 * showDialog builds the dialog and sets voteBean before show, so the bean is already there when
 * bindView calls initView. onCreateView fills the view binding before the base class runs, and
 * getDialogView hands back that binding's root. onStart then styles the window: light dim, full
 * width, transparent background.
 */
package com.zenmerex.vchat.create

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.zenmerex.vchat.base.bean.network.create.CreateVoteBean
import com.zenmerex.vchat.base.image.ImageLoadUtils
import com.zenmerex.vchat.base.ui.dialog.base.BaseDialogFragment
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.DialogVoteResultBinding
import com.zenmerex.vchat.utils.dp
import com.zenmerex.vchat.utils.go.GotoExecutor

class VoteResultDialog : BaseDialogFragment() {

    var voteBean:CreateVoteBean ?= null

    private lateinit var binding:DialogVoteResultBinding

    /**
     * With a null voteBean only the corner radii are applied and every text, icon and button
     * listener stays unset.
     */
    private fun initView() {

        binding.rootView.setRadius(15.dp)
        binding.voteBtn.setRadius(25.dp)

        voteBean?.let { bean->
            binding.title.text = bean.dialogTitle
            ImageLoadUtils.loadImage(binding.image, bean.dialogIcon)
            binding.info.text = bean.title
            // An empty subTitle hides the sub-info line instead of leaving a blank gap.
            binding.subInfo.isVisible = bean.subTitle.isNotEmpty()
            binding.subInfo.text = bean.subTitle
            binding.voteBtn.text = bean.btnText
            // Navigation to bean.goto runs first and the dialog is dismissed right after, so one
            // tap both leaves and closes the dialog.
            binding.voteBtn.setSafeOnClickListener {
                GotoExecutor.goto(activity as AppCompatActivity, bean.goto)
                dismiss()
            }
        }
    }

    override fun bindView(view: View) {
        initView()
    }

    override fun getLayoutRes() = 0

    override fun getDialogView(): View {
        return binding.root
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is set before super.onCreateView, so a getDialogView call made during it
        // does not hit an uninitialized lateinit.
        binding = DialogVoteResultBinding.inflate(inflater)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Window settings go after super.onStart, when the dialog's window exists.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.attributes?.dimAmount = 0.2f
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        // A transparent window background lets the 15dp rounded corners of rootView show instead
        // of a square backdrop.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }


    companion object{
        fun showDialog(voteBean:CreateVoteBean,fragmentManager: FragmentManager){
            val dialog = VoteResultDialog()
            dialog.voteBean = voteBean
            // Any exception from show is logged and swallowed, so the caller never sees it.
            try {
                dialog.show(fragmentManager)
            }catch (e:Exception){
                WowoLog.i(e)
            }

        }
    }
}
