/*
 * Runs a chain of one-time onboarding overlays, recording each one in MMKV under its own key.
 * checkHint shows the first overlay whose key is still unset, in a fixed order: split, input,
 * capture, then text mode; the last two are passed to the callback. Each overlay's stub is
 * inflated lazily, and its key is written the moment it is first shown. Because of that, when a
 * dismiss handler calls checkHint again, the chain moves on to the next overlay. The capture
 * overlay places a spacer over a rectangle supplied by the caller.
 */
package com.zenmerex.vchat.chat.controller

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.zenmerex.vchat.base.MMKVDefault
import com.zenmerex.vchat.base.statusBarHeight
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.ActivitySplitChatBinding
import com.zenmerex.vchat.databinding.StubChatCaptureHintBinding
import com.zenmerex.vchat.databinding.StubChatInputHintBinding
import com.zenmerex.vchat.databinding.StubChatSplitHintBinding
import com.zenmerex.vchat.utils.getDp

class ChatHintController(callback: IChatCallback, val binding: ActivitySplitChatBinding) :
    BaseChatController(callback) {

    private var splitHintBinding: StubChatSplitHintBinding? = null
    private var inputHintBinding: StubChatInputHintBinding? = null
    private var captureHintBinding: StubChatCaptureHintBinding? = null

    private fun hideHintView() {
        // This restores the list that showSplitHint hid.
        binding.recyclerView.visibility = View.VISIBLE
        splitHintBinding?.root?.isVisible = false
        checkHint()
    }

    private fun hideInputView() {
        inputHintBinding?.root?.isVisible = false
        checkHint()
    }

    private fun showInputHint() {
        // The null check keeps each stub from being inflated twice, since a ViewStub can be
        // inflated only once.
        if (inputHintBinding == null) {
            inputHintBinding = StubChatInputHintBinding.bind(binding.stubInputHint.inflate())
            inputHintBinding?.tvInputHint?.setRadius(getDp(10))
            inputHintBinding?.layoutHintBackground?.setSafeOnClickListener {
                hideInputView()
            }
            inputHintBinding?.layoutInput?.setSafeOnClickListener {
                // Tapping the input area opens the capture panel and then moves the chain on.
                callback.showCaptureLayout()
                hideInputView()
            }
            // The key is written on display, not on dismissal, so the next checkHint passes over
            // this hint.
            MMKVDefault().encode("app.chat.input.hint", true)
        }
    }

    private fun showSplitHint() {
        if (splitHintBinding == null) {
            splitHintBinding = StubChatSplitHintBinding.bind(binding.stubSplitHint.inflate())
            splitHintBinding?.layoutHintBackground?.setSafeOnClickListener {
                hideHintView()
            }
            // The chat list stays invisible while the split overlay covers it.
            binding.recyclerView.visibility = View.INVISIBLE
            MMKVDefault().encode("app.chat.split.hint", true)
        }
    }

    fun checkHint() {
        when {
            // Each branch runs only when every earlier key is already set, so at most one hint is
            // started per call.
            !MMKVDefault().decodeBool("app.chat.split.hint", false) -> {
                showSplitHint()
            }
            !MMKVDefault().decodeBool("app.chat.input.hint", false) -> {
                showInputHint()

            }
            !MMKVDefault().decodeBool("app.chat.capture.hint", false) -> {
                callback.showCaptureHint()
            }
            !MMKVDefault().decodeBool("app.chat.text.mode.hint", false) -> {
                callback.showTextModeText()
            }
            else -> {

            }
        }
    }


    fun hideCaptureView() {
        // Dismissing the overlay calls checkHint, which moves on to the text-mode hint once the
        // capture key is stored.
        captureHintBinding?.root?.isVisible = false
        checkHint()
    }

    /**作用：视频录制提示*/
    fun showCaptureHint(rect: Rect) {
        if (captureHintBinding == null) {
            captureHintBinding = StubChatCaptureHintBinding.bind(binding.stubCaptureHint.inflate())
            captureHintBinding?.layoutHintBackground?.setSafeOnClickListener {
                hideCaptureView()
            }

            captureHintBinding?.layoutSpace?.apply {
                layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // The top is moved up by the status bar height; for example, a rect top of 400
                    // with a 60-pixel status bar gives a margin of 340. Copying the width and
                    // height makes the spacer match the rectangle.
                    topMargin = rect.top.minus(statusBarHeight)
                    marginStart = rect.left
                    width = rect.width()
                    height = rect.height()
                }
            }

            // The key is stored so that checkHint stops requesting the capture hint.
            MMKVDefault().encode("app.chat.capture.hint", true)
        }
    }


}
