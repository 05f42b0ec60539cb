/*
 * For each new Int, posts a call to checkLastShowMsgHint with that value on the recycler view.
 */
package com.zenmerex.vchat.chat.ui

import androidx.lifecycle.Observer

internal class SplitChatHintObserver(private val activity: SplitChatActivity) : Observer<Int> {
    override fun onChanged(value: Int) {
        activity.binding.recyclerView.post {
            activity.checkLastShowMsgHint(value)
        }
    }
}
