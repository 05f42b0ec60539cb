/*
 * Watches the chat input and forwards every edit to the controller, at once for the record-layout
 * state and after a pause for mentions and effects.
 */
package com.zenmerex.vchat.chat.controller

import android.text.Editable
import android.text.TextWatcher
import ui.mainthread.MainThreadPoster

class ChatBottomTextWatcher(private val controller: ChatBottomController) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Runs on every edit without delay, so the record-layout state always matches the current
        // text.
        controller.setRecordLayoutInterceptByCase()

        // Debounce: drop the pending check and schedule a fresh one
        MainThreadPoster.instance.removeCallbacksWithTag("chat.play.message")

        // Only the last edit within 300 ms runs: typing "hi" quickly cancels the check for "h" and
        // runs once for "hi".
        MainThreadPoster.instance.postDelayedWithTag("chat.play.message", {
            controller.showAtList(s?.toString() ?: "")
            controller.triggerEffect(s.toString().trim())
        }, 300)

    }
}
