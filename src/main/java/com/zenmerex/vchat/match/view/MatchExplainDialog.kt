/*
 * Bottom-sheet dialog that shows a title and text from a MatchConfigBean and offers a confirm
 * button and two publish entries. newInstance stores the bean in the fragment arguments. initView
 * reads the bean back to fill the two text views, and initEvent wires the clicks. The publish
 * entries post ShowTabEvent(3) over EventBus and then dismiss the dialog.
 */
package com.zenmerex.vchat.match.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.zenmerex.vchat.base.bean.network.match.MatchConfigBean
import com.zenmerex.vchat.base.event.main.ShowTabEvent
import com.zenmerex.vchat.base.ui.BaseBottomDialogFragment
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.DialogMatchExplainBinding
import org.greenrobot.eventbus.EventBus

class MatchExplainDialog :
    BaseBottomDialogFragment() {

    /**
     * Assigned only in getBindRoot; initView and initEvent read it, so they must run after
     * getBindRoot, or the lateinit access throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogMatchExplainBinding

    /** Kept in the arguments, so a recreated dialog still shows its title and text. */
    var bean: MatchConfigBean?
        get() = arguments?.getParcelable("bean")
        set(value) { arguments = bundleOf("bean" to value) }

    companion object {
        /**
         * Setting bean replaces the whole arguments bundle with one that holds only the bean.
         */
        fun newInstance(bean: MatchConfigBean): MatchExplainDialog {
            val fragment = MatchExplainDialog()
            fragment.bean = bean
            return fragment
        }
    }

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogMatchExplainBinding.inflate(inflater)
        return binding.root
    }

    override fun initView() {
        // If bean or its dialogBean is null, both views get null text, which a TextView shows as
        // empty.
        binding.matchTitle.text = bean?.dialogBean?.title
        binding.matchInfo.text = bean?.dialogBean?.text

    }

    override fun initEvent() {
        binding.matchExplainConfirm.setOnClickListener {
            dismiss()
        }
        // Both publish entries switch the main screen to tab 3 and close the dialog
        val showTabListener: (View) -> Unit = {
            EventBus.getDefault().post(ShowTabEvent(3))
            dismiss()
        }
        binding.matchPublishTv.setSafeOnClickListener(onSafeClick = showTabListener)
        binding.matchPublishIv.setSafeOnClickListener(onSafeClick = showTabListener)
    }

    override fun observeData() {

    }

    override fun load() {
    }

}
