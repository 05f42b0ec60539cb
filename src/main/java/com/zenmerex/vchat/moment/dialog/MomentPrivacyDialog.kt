/*
 * Shows a bottom sheet, built with a 280 dp argument, where the user picks whether a moment is
 * public or "square". Tapping either row checks its box, sends the choice to the shared
 * MomentViewModel through editMomentPrivacy, and closes the sheet. The view model's
 * momentPrivacyLiveData in turn drives the boxes, so they reflect the stored setting when it is
 * emitted.
 */
package com.zenmerex.vchat.moment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenmerex.vchat.base.ui.BaseBottomDialogFragment
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.base.util.singleUserViewModels
import com.zenmerex.vchat.databinding.FragmentMomentPrivacySelectBinding
import com.zenmerex.vchat.moment.viewmodel.MomentViewModel
import com.zenmerex.vchat.utils.getDp

class MomentPrivacyDialog : BaseBottomDialogFragment(getDp(280)) {

    /**
     * Assigned in getBindRoot; initView, initEvent and observeData all read it, so they depend on
     * getBindRoot having run first.
     */
    private lateinit var binding: FragmentMomentPrivacySelectBinding
    private val viewModel: MomentViewModel by singleUserViewModels()

    override fun getBindRoot(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMomentPrivacySelectBinding.inflate(inflater)
        return binding.root
    }

    override fun initView() {
        binding.ivClose.setRadius(getDp(16))
    }

    /**
     * Keeps the two boxes mutually exclusive: true checks cbPublic and clears cbSquare, false does
     * the reverse, so exactly one is checked after each call.
     */
    private fun setCbCheck(isPublic: Boolean) {
        if (isPublic) {
            binding.cbPublic.isChecked = true
            binding.cbSquare.isChecked = false
        } else {
            binding.cbPublic.isChecked = false
            binding.cbSquare.isChecked = true
        }
    }

    override fun initEvent() {
        binding.ivClose.setSafeOnClickListener {
            dismiss()
        }
        // Each row sends its value to the view model and then dismisses; true stands for the
        // public row and false for the square row, matching setCbCheck.
        binding.layoutPublic.setSafeOnClickListener {
            setCbCheck(true)
            viewModel.editMomentPrivacy(true)
            dismiss()
        }
        binding.layoutSquare.setSafeOnClickListener {
            setCbCheck(false)
            viewModel.editMomentPrivacy(false)
            dismiss()
        }
    }


    override fun observeData() {
        // Using the fragment as owner ties the observer to its lifecycle, so boxes follow each
        // emitted privacy value while it is active.
        viewModel.momentPrivacyLiveData.observe(this) {
            setCbCheck(it)
        }
    }

    override fun load() {

    }
}
