/*
 * Bottom sheet for typing a comment that switches between the soft keyboard and an emoji panel,
 * then passes the trimmed text to sendCommentBlock and dismisses. The showPanel flag links the
 * emoji button to the keyboard-state callback. When the button closes the keyboard to open the
 * panel, the dialog stays open, and any other keyboard close dismisses it. onResume raises the
 * keyboard after a delay, and onDestroy hides it and detaches the layout listener.
 */
package com.zenmerex.vchat.feed.view

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.ui.BaseBottomDialogFragment
import com.zenmerex.vchat.base.util.OnSoftKeyBoardChangeListener
import com.zenmerex.vchat.base.util.SoftKeyBoardStateChangeHelper
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.databinding.DialogInputPanelBinding
import com.zenmerex.vchat.utils.getDp
import cn.dreamtobe.kpswitch.util.KeyboardUtil
import base.kit.common.ui.Toaster as ToastUtil

class InputPanelDialog : BaseBottomDialogFragment(0) {
    private lateinit var binding:DialogInputPanelBinding
    /**
     * Set by the emoji button. The keyboard-hidden callback resets it to false instead of
     * dismissing.
     */
    private var showPanel = false
    var sendCommentBlock:((String)->Unit)?=null
    private var firstInit = true
    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Applied in onResume, so a value set before the dialog resumes is the one shown.
     */
    var hintText = "说点什么..."
    override fun getTheme(): Int = R.style.TransparentBottomSheetDialog
    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogInputPanelBinding.inflate(inflater)
        return binding.root
    }

    override fun initView() {
        setHideable(false)
        binding.etInput.setRadius(getDp(10))
        binding.tvSend.setRadius(getDp(6))
        binding.inputPanelView.editText = binding.etInput
    }

    override fun initEvent() {
        SoftKeyBoardStateChangeHelper(requireActivity(), this, object :OnSoftKeyBoardChangeListener{
            override fun onKeyBoardStateChange(isShow: Boolean, softKeyBoardHeight: Int) {
                // INVISIBLE hides the emoji panel while keeping its layout space under the
                // keyboard.
                if (isShow){
                    binding.inputPanelView.visibility = View.INVISIBLE
                }else{
                    // A keyboard close that the emoji button caused only clears the flag. Any
                    // other close ends the dialog.
                    if (showPanel){
                        showPanel = false
                    }else{
                        dismiss()
                    }
                }
            }
        })
        // The returned listener is kept so that onDestroy can detach it from the activity.
        keyboardLayoutListener = KeyboardUtil.attach(requireActivity(),binding.inputPanelView)
        binding.ivEmoji.setOnClickListener {
            // If the panel is not visible, showPanel becomes true and the panel opens. If it is
            // visible, showPanel becomes false and the keyboard comes back.
            showPanel = binding.inputPanelView.visibility != View.VISIBLE
            if (showPanel){
                binding.inputPanelView.showPanel()
                binding.inputPanelView.handleShow()
            }else{
                KeyboardUtil.showKeyboard(binding.etInput)
            }
        }
        binding.tvSend.setOnClickListener {sendComment()}
        // Send and Done both submit. Returning true consumes the action, and other actions return
        // false.
        binding.etInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
                sendComment()
                true
            }else{
                false
            }
        }
    }

    override fun observeData() {
    }

    override fun load() {
    }

    private fun sendComment(){
        // Whitespace-only input trims to empty, so it shows the toast and the dialog stays open.
        var text = binding.etInput.text.toString().trim()
        if (TextUtils.isEmpty(text)){
            ToastUtil.show("内容不能为空")
            return
        }
        sendCommentBlock?.invoke(text)
        dismiss()
    }
    override fun onDestroy() {
        KeyboardUtil.hideKeyboard(binding.etInput)
        // The listener is detached only when both the listener and the activity are still present.
        keyboardLayoutListener?.let { listener -> activity?.let { KeyboardUtil.detach(it, listener) } }
        keyboardLayoutListener = null
        super.onDestroy()
    }
    override fun onResume() {
        super.onResume()
        firstInit = false
        binding.etInput.hint = hintText
        // The keyboard request is posted on the root view with a 100 ms delay instead of being
        // made directly inside onResume.
        binding.root.postDelayed(Runnable {KeyboardUtil.showKeyboard(binding.etInput)},100)
    }
}
