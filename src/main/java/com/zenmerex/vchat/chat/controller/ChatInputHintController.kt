/*
 * Shows a chat input hint at most once: checkHint reads a boolean stored with MMKV, and while it
 * is unset, inflates the hint stub, makes a tap on the hint hide it, and saves the flag so later
 * checks skip it.
 */
package com.zenmerex.vchat.chat.controller

import androidx.core.view.isVisible

import com.zenmerex.vchat.base.MMKVDefault
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.ActivityChatBinding
import com.zenmerex.vchat.databinding.IncludeChatHintBinding

class ChatInputHintController(
    callback: IChatCallback,
    val binding: ActivityChatBinding
) : BaseChatController(callback) {

    private var chatHintBinding: IncludeChatHintBinding? = null

    private fun showCaptureHint() {
        // The null check means the stub is inflated, the listener set and the flag written at most
        // once for each controller.
        if (chatHintBinding == null) {
            chatHintBinding = IncludeChatHintBinding.bind(binding.stubHint.inflate())
            chatHintBinding?.root?.setSafeOnClickListener {
                chatHintBinding?.root?.isVisible = false
            }
            MMKVDefault().encode("app.chat.input.hint.v6",true)
        }

    }

    fun checkHint() {
        if (MMKVDefault().decodeBool("app.chat.input.hint.v6",false).not()) {
            showCaptureHint()
        }
    }
}
